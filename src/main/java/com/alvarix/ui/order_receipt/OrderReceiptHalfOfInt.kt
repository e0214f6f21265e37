/*
 * Halves its argument with integer division, which truncates toward zero, so 7 gives 3 and -7
 * gives -3.
 */
package com.alvarix.ui.order_receipt

internal object OrderReceiptHalfOfInt : Function1<Int, Int> {
    public override fun invoke(it: Int): Int {
        return it / 2
    }
}
