package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alvarix.model.CartItem
import com.alvarix.ui.dinein_basket.BasketItems

// Content of a draggable cart item: increments or decrements the quantity of the selected item.
private class DraggableCartItem(
    private val item: CartItem,
    private val modifier: Modifier,
    private val incrementQuantity: MutableState<Boolean>,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * The callbacks only raise a flag and record the item; the quantity change is left to whoever
     * observes these states.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Increment and decrement share selectedCartItem, so whichever callback ran last decides
        // the item.
        BasketItems(
            item = item,
            modifier = modifier,
            onAddToCart = { cartItem ->
                incrementQuantity.value = true
                selectedCartItem.value = cartItem
            },
            onCartRemoved = { removeItem ->
                decrementQuantity.value = true
                selectedCartItem.value = removeItem
            }
        )
    }
}
