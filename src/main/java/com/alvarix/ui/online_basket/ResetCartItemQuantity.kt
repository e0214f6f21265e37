/*
 * Marks an item for removal by setting its quantity to 0, selecting it and raising
 * decrementQuantity.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem

fun resetCartItemQuantity(
    item: CartItem,
    selectedCartItem: MutableState<CartItem?>,
    decrementQuantity: MutableState<Boolean>
) {
    item.quantity = 0
    selectedCartItem.value = item
    decrementQuantity.value = true
}
