/*
 * Resets the cart on the IO dispatcher, then on the main thread passes the selected menu to
 * getOrderItemFromProduct with a handler that stores the chosen order item and shows the add-on
 * ingredients dialog.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dineInMenuEffect(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase?,
    selectedMenu: MutableState<DineInMenus>,
    selectedOrderItem: MutableState<OrderItem?>,
    showAddonIngredientsDialog: MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        clearCart(myPreferences, appDatabase)
    }
    // The handler writes Compose state, so it runs on Main; because withContext suspends until its
    // block ends, this starts only after the cart has been cleared.
    withContext(Dispatchers.Main) {
        val handler = OrderItemSelectedHandler(selectedOrderItem, showAddonIngredientsDialog)
        getOrderItemFromProduct(selectedMenu.value, handler)
    }
}
