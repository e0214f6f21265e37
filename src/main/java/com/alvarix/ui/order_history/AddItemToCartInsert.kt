/*
 * Inserts one cart item, then switches to the main dispatcher to save the order's restaurant and
 * raise the added flag.
 */
package com.alvarix.ui.order_history

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.OrderHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addItemToCartInsert(
    database: AppDatabase?,
    cart: CartItem,
    items: OrderHistory,
    isItemAdded: MutableState<Boolean>
) {
    // A null database throws here, before anything is saved.
    database?.cartDao()!!.insertAll(cart)
    withContext(Dispatchers.Main) {
        addItemToCartSaveRestaurant(items = items, isItemAdded = isItemAdded)
    }
}
