/*
 * Turns an (index, item) key lambda into an index-only one by looking up items[index].
 */
package com.alvarix.ui.credit

class ItemKeyFunction(private val key: (index: Int, item: String) -> Any, private val items: List<String>):(Int)->Any {
    override fun invoke(index: Int): Any =
        key(
            index,
            items[index],
        )
}
