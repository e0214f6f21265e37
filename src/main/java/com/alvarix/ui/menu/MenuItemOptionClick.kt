package com.alvarix.ui.menu

import com.alvarix.model.Menu

private class MenuItemOptionClick(
    private val itemViewState: Menu,
    private val onItemClick: (Menu) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Comparisons ignore case, so "Single" and "NO" match too.
        if (!itemViewState.price_option.equals(
                "single",
                true
            ) && !itemViewState.menu_addon.equals("no", true)
        ) {
            // Variants must be present for items with options; the size itself is not used
            itemViewState.variants!!.size
        }
        // onItemClick always receives the item, whatever the options hold.
        onItemClick(itemViewState)
    }
}
