/*
 * Handles a tap to add a menu item: it stores the tapped Menu in selectedMenuState, then picks one
 * outcome from the restaurant's order settings and the saved basket. A restaurant that takes no
 * online orders gets a closed-restaurant dialog. So does a closed restaurant outside dine-in that
 * has neither delivery nor pickup. A basket saved in MyPreferences for a different restaurant
 * raises a clear-basket confirmation instead. Only when none of these applies does control pass to
 * proceedToAddItemOrViewItem, with a ShowRestaurantSheetCallback built over the sheet and cart
 * states.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import kotlin.Unit

class AddMenuItemCallback(private val myPreferences: MyPreferences,
    private val selectedMenuState: MutableState<Menu>,
    private val restaurantState: MutableState<Restaurant>,
    private val dialogTitleState: MutableState<String>,
    private val showRestaurantCloseDialogState: MutableState<Boolean>,
    private val isDineInState: MutableState<Boolean>,
    private val dialogTextState: MutableState<String>,
    private val showClearCartConfirmationState: MutableState<Boolean>,
    private val showRestaurantSheetState: MutableState<Boolean>,
    private val addToCartState: MutableState<Boolean>,
) : Function1<Menu, Unit> {
    override fun invoke(data: Menu) {
        Log.e("TAG", "updateCheckoutCount: add ${Gson().toJson(data)} ")
        // The state now holds the same Menu object as data, so the id rewrite below also changes
        // the caller's object.
        selectedMenuState.value = data
        // Every "-1" in the id text is removed before parsing, e.g. -1234 becomes 234. An id of
        // exactly -1 leaves nothing to parse, so the id is kept as it was.
        if (data.id.toString().contains("-1")) {
            selectedMenuState.value.id =
                (data.id.toString().replace("-1", "")).toIntOrNull() ?: data.id
        }
        when {
            // Branch order matters: the online-order check wins even for dine-in, and the second
            // branch needs all four of its conditions at once.
            restaurantState.value.online_order.equals(
                "no",
                ignoreCase = true
            ) -> {
                dialogTitleState.value =
                    "Unfortunately, ${restaurantState.value.restaurant_name} is "+
                        "currently not accepting online orders"
                showRestaurantCloseDialogState.value = true
            }
            !isDineInState.value && (
                    restaurantState.value.restaurant_delivery.equals("no", ignoreCase = true) &&
                            restaurantState.value.restaurant_pickup.equals("no", ignoreCase = true)) &&
                    restaurantState.value.restaurant_status.equals("close", ignoreCase = true) -> {
                dialogTitleState.value =
                    "Unfortunately, ${restaurantState.value.restaurant_name} is "+
                            "currently not accepting online orders"
                dialogTextState.value = ""
                showRestaurantCloseDialogState.value = true
            }
            else -> {
                // With no saved order restaurant the basket is treated as empty and the item goes
                // straight through; a saved restaurant with the same id also goes through.
                if (myPreferences.getOrderRestaurant() != null) {
                    if (myPreferences.getOrderRestaurant()!!.id != restaurantState.value.id) {
                        // SHOW CONFIRMATION DIALOG

                        dialogTitleState.value =
                            "Start new basket?"
                        dialogTextState.value =
                            "Your basket already contains items from " +
                                    "${myPreferences.getOrderRestaurant()!!.restaurant_name}. "+
                            "Do you wish to clear the basket and add "+
                            "this item instead?"
                        showClearCartConfirmationState.value = true
                        // Returns without adding anything and leaves the choice to the
                        // confirmation dialog.
                        return
                    }
                }
                // The menu passed on is the state's value, so it carries any rewritten id.
                proceedToAddItemOrViewItem(
                    selectedMenu = selectedMenuState.value,
                    showRestaurantSheet = ShowRestaurantSheetCallback(
                        showRestaurantSheetState = showRestaurantSheetState,
                        addToCartState = addToCartState
                    )
                )
            }
        }
    }
}
