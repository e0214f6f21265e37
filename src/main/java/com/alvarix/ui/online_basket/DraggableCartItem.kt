/*
 * Shows one cart item's row and turns its add and remove taps into shared state. Each tap sets a
 * direction flag and records which item was tapped, and a caller watching those states applies the
 * change.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alvarix.model.CartItem
import com.alvarix.ui.dinein_basket.BasketItems

// Content of a draggable cart item: increments or decrements the quantity of the selected item.
internal class DraggableCartItem(
    private val item: CartItem,
    private val modifier: Modifier,
    private val incrementQuantity: MutableState<Boolean>,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        BasketItems(
            item = item,
            modifier = modifier,
            onAddItemClick = { cartItem ->
                incrementQuantity.value = true
                selectedCartItem.value = cartItem
            },
            onRemoveItemClick = { removeItem ->
                decrementQuantity.value = true
                selectedCartItem.value = removeItem
            }
        )
    }
}
