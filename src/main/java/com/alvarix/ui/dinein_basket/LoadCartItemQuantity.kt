/*
 * Copies the saved cart quantity for the item's cart id into the state, or 0 when no database or
 * row is found.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem

private suspend fun loadCartItemQuantity(item: CartItem, selectedQty: MutableState<Int>) {
    val dbCartItem = MyApp.appdataBase()?.cartDao()?.getCartItem(item.cartItemId)
    selectedQty.value = dbCartItem?.quantity ?: 0
}
