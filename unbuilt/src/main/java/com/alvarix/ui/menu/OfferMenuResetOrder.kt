package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Steps run in order: each withContext suspends until its block finishes, so menu state changes
 * only after the stored order data is cleared.
 */
suspend fun resetOrderAndSelection(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase,
    selectedMenu: MutableState<MyResItem?>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>
) {
    // Delete the saved order restaurant from preferences
    myPreferences.deleteOrderRestaurant()

    // Clear stored order data on the IO dispatcher
    withContext(Dispatchers.IO) {
        clearRestaurantOrder(myPreferences, appDatabase)
    }

    // Update the menu UI state on the main thread
    withContext(Dispatchers.Main) {
        updateMenuState(selectedMenu, showRestaurantSheet, addToCart)
    }
}
