/*
 * Adapts an Int-taking click callback to the add action, ignoring the Int and passing the bound
 * cart item.
 */
package com.alvarix.ui.dinein_basket

import com.alvarix.model.CartItem

private class BasketItemAddClick(private val onAddItemClick: (CartItem) -> Unit, private val item: CartItem) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        onAddItemClick.invoke(item)
    }
}
