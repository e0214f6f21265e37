/*
 * Turns an (index, item) key function into an index-only key by looking up items[index].
 */
package com.alvarix.ui.menu

import com.alvarix.model.MenuItem

private class ItemsIndexedKeyLambda(
    private val key: (Int, MenuItem) -> Any,
    private val items: List<MenuItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
