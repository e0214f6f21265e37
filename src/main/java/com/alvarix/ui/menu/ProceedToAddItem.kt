/*
 * Hands the chosen menu item to proceedToAddItemOrViewItem and turns its Boolean answer into
 * state: true opens the restaurant sheet, false raises addToCart instead.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu

suspend fun proceedToAddItem(
    selectedMenu: MutableState<Menu>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>
) {
    proceedToAddItemOrViewItem(
        selectedMenu = selectedMenu.value,
        showRestaurantSheet = { showSheet ->
            when {
                showSheet -> {
                    // showSheet is always true on this branch.
                    showRestaurantSheet.value = showSheet
                }
                else -> {
                    addToCart.value = true
                }
            }
        }
    )
}
