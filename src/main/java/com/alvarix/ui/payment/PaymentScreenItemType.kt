/*
 * Reads items[index], so a bad index throws, and returns null otherwise.
 */
package com.alvarix.ui.payment

private class PaymentScreenItemType(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
