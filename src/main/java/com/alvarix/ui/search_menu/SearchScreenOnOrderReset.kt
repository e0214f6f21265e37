package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Order matters: the saved restaurant and the cart are cleared before the selected item is added,
 * so the add never sees the old basket.
 */
suspend fun searchScreenOnOrderReset(
    preferences: MyPreferences,
    selectedMenu: MutableState<Menu>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>,
) {
    preferences.deleteOrderRestaurant()
    // Clear the stored cart off the main thread, then continue with the selected item on the main thread
    withContext(Dispatchers.IO) {
        clearOrderRestaurantCart(preferences)
    }
    withContext(Dispatchers.Main) {
        searchScreenProceedToAdd(
            selectedMenu = selectedMenu,
            showRestaurantSheet = showRestaurantSheet,
            addToCart = addToCart,
        )
    }
}
