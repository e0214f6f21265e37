/*
 * Renders one search-result row for a menu entry through MenuItems and wires its clicks to shared
 * dialog and cart state. Item taps go through searchMenuAction, which gets the restaurant, the
 * preferences and every dialog, sheet and cart flag. The remove icon goes through searchMenuRemove
 * with the selected and removed menu states.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.ui.menu.MenuItems
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

@Composable
private fun LazyItemScope.SearchMenuItem(
    index: Int,
    items: List<Menu?>,
    restaurantDetails: Restaurant?,
    preferences: MyPreferences,
    selectedMenu: androidx.compose.runtime.MutableState<Menu?>,
    removeFromCart: androidx.compose.runtime.MutableState<Menu?>,
    dialogTitle: androidx.compose.runtime.MutableState<String>,
    dialogText: androidx.compose.runtime.MutableState<String>,
    showRestaurantCloseDialog: androidx.compose.runtime.MutableState<Boolean>,
    showClearCartConfirmation: androidx.compose.runtime.MutableState<Boolean>,
    showRestaurantSheet: androidx.compose.runtime.MutableState<Boolean>,
    addToCart: androidx.compose.runtime.MutableState<Boolean>,
) {
    // A null entry at this index renders nothing; an index past the end of the list throws.
    val menu = items[index] ?: return
    // Ordering counts as open unless online_order equals "no" in any letter case, so "NO" gives
    // false, and a null restaurant gives true.
    val restaurantOpen = restaurantDetails?.online_order.equals("no", ignoreCase = true).not()
    val database: AppDatabase = MyApp.appdataBase()
    val currency = currencySymbol(preferences)
    val onItemClick = searchMenuAction(
        restaurantDetails = restaurantDetails,
        preferences = preferences,
        selectedMenu = selectedMenu,
        dialogTitle = dialogTitle,
        dialogText = dialogText,
        showRestaurantCloseDialog = showRestaurantCloseDialog,
        showClearCartConfirmation = showClearCartConfirmation,
        showRestaurantSheet = showRestaurantSheet,
        addToCart = addToCart,
    )
    // Remembered per pair of state objects, so the remove handler is rebuilt only when one of them
    // changes.
    val onIconClick = remember(selectedMenu, removeFromCart) {
        searchMenuRemove(selectedMenu, removeFromCart)
    }
    MenuItems(
        itemViewState = menu,
        appDatabase = database,
        currencySymbol = currency,
        isTakingOrders = restaurantOpen,
        onItemClick = onItemClick,
        onRemoveItemClick = onIconClick,
    )
}
