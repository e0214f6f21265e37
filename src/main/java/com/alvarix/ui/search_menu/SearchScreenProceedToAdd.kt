/*
 * Passes the current selected menu item to proceedToAddItemOrViewItem. The toggle callback it adds
 * either opens the restaurant sheet or sets the add-to-cart flag.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import com.alvarix.ui.menu.proceedToAddItemOrViewItem

suspend fun searchScreenProceedToAdd(
    selectedMenu: MutableState<Menu>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>,
) {
    proceedToAddItemOrViewItem(
        selectedMenu.value,
        SearchScreenToggleCallback(showRestaurantSheet, addToCart),
    )
}
