/*
 * Passes the selected menu, cast to Menu (a null or other value throws), plus a sheet callback to
 * proceedToAddItemOrViewItem.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu

fun restaurantMenuPageAddToCart(
    selectedMenu: MutableState<Any?>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>
) {
    proceedToAddItemOrViewItem(
        selectedMenu.value as Menu,
        RestaurantMenuPageSheetCallback(showRestaurantSheet, addToCart)
    )
}
