/*
 * Stores the order's restaurant in preferences, then sets the flag to true to signal that the item
 * was added.
 */
package com.alvarix.ui.order_history

import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory

suspend fun addItemToCartSaveRestaurant(
    items: OrderHistory, isItemAdded: MutableState<Boolean>
) {
    MyApp.ourInstance.myPreferences.saveOrderRestaurant(items.restaurant)
    isItemAdded.value = true
}
