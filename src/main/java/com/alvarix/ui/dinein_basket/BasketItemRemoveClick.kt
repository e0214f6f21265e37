/*
 * Adapts an Int-taking click callback to the remove action, ignoring the Int and passing the bound
 * cart item.
 */
package com.alvarix.ui.dinein_basket

import com.alvarix.model.CartItem

private class BasketItemRemoveClick(private val onRemoveItemClick: (CartItem) -> Unit, private val item: CartItem) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        onRemoveItemClick(item)
    }
}
