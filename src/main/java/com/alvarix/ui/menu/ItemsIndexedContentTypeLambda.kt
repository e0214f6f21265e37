/*
 * Returns null as the content type for every index, after reading the item at that index.
 */
package com.alvarix.ui.menu

import com.alvarix.model.MenuItem

private class ItemsIndexedContentTypeLambda(
    private val items: List<MenuItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
