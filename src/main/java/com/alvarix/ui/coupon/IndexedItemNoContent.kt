/*
 * Gives every list index a null content type; out-of-range indexes throw.
 */
package com.alvarix.ui.coupon

internal class IndexedItemNoContent(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
