/*
 * Runs two steps that share state: it clears stored order data, then routes the selected menu to
 * the add-or-view flow. The call suspends until both finish, and the flags set during clearing are
 * already written when the second step starts.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.local.database.AppDatabase
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restaurantMenuPageOrderActions(
    myPreferences: MyPreferences,
    appDatabase: AppDatabase?,
    listOfOrder: MutableList<*>,
    confirmationMessage: MutableState<String>,
    callLastOrderApi: MutableState<Boolean>,
    callDeleteCartApi: MutableState<Boolean>,
    selectedMenu: MutableState<Any?>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>,
) {
    // Clear stored order data off the main thread, then continue on the main thread
    withContext(Dispatchers.IO) {
        restaurantMenuPageClearOrder(
            myPreferences,
            appDatabase,
            listOfOrder,
            confirmationMessage,
            callLastOrderApi,
            callDeleteCartApi

        )
    }
    // Runs only after the IO block returns, so an exception there skips this step.
    withContext(Dispatchers.Main) {
        restaurantMenuPageAddToCart(
            selectedMenu,
            showRestaurantSheet,
            addToCart,
        )
    }
}
