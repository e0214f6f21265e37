/*
 * Adapts onRemoveItemClick to an index-taking click callback: the index is ignored, and every call
 * hands over the same captured menu item.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Menu

private class MenuItemRemoveClick(
    private val itemViewState: Menu,
    private val onRemoveItemClick: (Menu) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (itemViewState.price_option.equals(
                "single",
                true
            ) && itemViewState.menu_addon
                .equals("no", true)
        ) {
        }
        onRemoveItemClick(itemViewState)
    }
}
