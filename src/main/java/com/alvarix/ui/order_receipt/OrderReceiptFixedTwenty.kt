/*
 * Ignores its Int argument and always returns 20, so 0 or 500 both give 20.
 */
package com.alvarix.ui.order_receipt

internal object OrderReceiptFixedTwenty : Function1<Int, Int> {
    public override fun invoke(it: Int): Int {
        return 20
    }
}
