/*
 * Gets the key for a position by passing the index and items[index] to key.
 */
package com.alvarix.ui.my_addresses

private class ItemsIndexedDefaultKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
