/*
 * Turns an index into a key by passing it, with items[index], to the key lambda.
 */
package com.alvarix.ui.payment

private class PaymentScreenItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
