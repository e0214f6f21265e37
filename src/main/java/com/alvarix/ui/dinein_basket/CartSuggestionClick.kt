/*
 * Binds a suggested menu item so that a no-argument click forwards it to the item-click callback.
 */
package com.alvarix.ui.dinein_basket

import com.alvarix.model.Menu

private class CartSuggestionClick(private val onItemClick: (Menu) -> Unit, private val item: Menu) :
    () -> Unit {
    override fun invoke() {
        onItemClick.invoke(item)
    }
}
