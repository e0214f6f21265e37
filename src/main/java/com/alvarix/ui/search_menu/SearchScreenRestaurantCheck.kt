/*
 * Decides what follows when a menu item is passed in. It selects the item and strips any leading
 * -1 from its id. It then shows a not-accepting-orders dialog, asks whether to clear a basket that
 * holds another restaurant's items, or goes on to add or view the item. Dialog title, text and
 * visibility are written to the shared states passed to the constructor.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.ui.menu.proceedToAddItemOrViewItem
import com.alvarix.utils.MyPreferences
import kotlin.jvm.internal.Lambda

internal class SearchScreenRestaurantCheck(
    private val restaurantDetails: Restaurant?,
    private val preferences: MyPreferences,
    private val selectedMenu: MutableState<Menu>,
    private val dialogTitle: MutableState<String>,
    private val dialogText: MutableState<String>,
    private val showRestaurantCloseDialog: MutableState<Boolean>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>,
) : Lambda<Unit>(1),
    Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        selectedMenu.value = menu
        // Ids starting with "-1" have that part removed on the selected menu
        if (menu.id
                .toString()
                .startsWith("-1", ignoreCase = false)
        ) {
            // Every "-1" in the id text is removed. For example, -15 becomes 5. An id of exactly -1
            // leaves nothing to parse, so the id is kept as it was.
            selectedMenu.value.id =
                menu.id
                    .toString()
                    .replace("-1", "")
                    .toIntOrNull() ?: menu.id
        }
        // With no restaurant details, only the selection and id change happen: no dialog is shown
        // and nothing is added.
        if (restaurantDetails == null) return
        // The checks run in order, so an online_order of "no" (in any case) wins before delivery,
        // pickup and status are looked at.
        if (restaurantDetails?.online_order.equals("no", ignoreCase = true)) {
            dialogTitle.value =
                "Unfortunately, " + restaurantDetails!!.restaurant_name +
                " is currently not accepting online orders"
            dialogText.value = ""
            showRestaurantCloseDialog.value = true
        } else if (restaurantDetails!!.restaurant_delivery.equals(
                "no",
                ignoreCase = true,
            ) &&
            restaurantDetails
                .restaurant_pickup
                .equals("no", ignoreCase = true) &&
            restaurantDetails
                .restaurant_status
                .equals("close", ignoreCase = true)
        ) {
            // This branch is reached only when delivery and pickup are both "no" and the status is
            // "close". A closed restaurant that still offers delivery or pickup falls through to
            // the basket check.
            dialogTitle.value =
                "Unfortunately, " + restaurantDetails.restaurant_name +
                " is currently not accepting online orders"
            dialogText.value = ""
            showRestaurantCloseDialog.value = true
        } else if (preferences.getOrderRestaurant() != null && preferences.getOrderRestaurant()!!.id != restaurantDetails.id) {
            dialogTitle.value = "Start new basket?"
            dialogText.value =
                "Your basket already contains items from " +
                preferences.getOrderRestaurant()!!.restaurant_name +
                ". Do you wish to clear the basket and add this item instead?"
            showClearCartConfirmation.value = true
        } else {
            // The toggle callback then chooses between showing the restaurant sheet and setting
            // the add-to-cart flag.
            proceedToAddItemOrViewItem(
                menu,
                SearchScreenToggleCallback(showRestaurantSheet, addToCart),
            )
        }
    }
}
