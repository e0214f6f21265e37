/*
 * Produces an item key by calling the given function with an index and its item.
 */
package com.alvarix.ui.coupon

internal class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
