/*
 * Turns an item key function into one that looks up the item by list index.
 */
package com.alvarix.ui.dinein_menu

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key.invoke(items[i])
    }
}
