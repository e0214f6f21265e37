/*
 * Builds a list item key from its index and the item there.
 */
package com.alvarix.ui.payment

internal class ItemKeyLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
