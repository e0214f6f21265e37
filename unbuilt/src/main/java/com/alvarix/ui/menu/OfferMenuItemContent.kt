package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

// Renders one offer menu entry and handles adding it to or removing it from the basket.
class OfferMenuItemContent(
    private val items: List<Menu>,
    private val modifier: Modifier,
    private val myPreferences: MyPreferences,
    private val appDatabase: AppDatabase?,
    private val selectedMenu: MutableState<Menu>,
    private val removeFromCart: MutableState<Boolean>,
    private val restaurant: MutableState<Restaurant>,
    private val dialogTitle: MutableState<String>,
    private val showRestaurantCloseDialog: MutableState<Boolean>,
    private val isDineIn: MutableState<Boolean>,
    private val dialogText: MutableState<String>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 is the lazy list position; a position outside items throws IndexOutOfBoundsException.
        val menu = items[p2]
        Box(modifier = modifier.padding(horizontal = 14.dp)) {
            // Only "no", in any case, marks the restaurant offline; any other value, such as
            // "yes", counts as online.
            val isRestaurantOnline =
                (!restaurant.value.online_order.equals(other = "no", ignoreCase = true))
            MenuItems(
                itemViewState = menu,
                appDatabase = appDatabase,
                currencySymbol = myPreferences.currencySymbol(),
                isTakingOrders = isRestaurantOnline,
                onItemClick = { menuItem ->
                    selectedMenu.value = menuItem
                    when {
                        // This check comes first, so an offline restaurant gets the closed dialog
                        // even for dine-in orders.
                        restaurant.value.online_order.equals(
                            other = "no",
                            ignoreCase = true
                        ) -> {
                            dialogTitle.value =
                                "Unfortunately, " + restaurant.value.restaurant_name + " is currently not accepting online orders"
                            showRestaurantCloseDialog.value = true
                        }

                       else -> {
                            when {
                                // All three must hold (no delivery, no pickup, status "close") to
                                // block the item; dine-in skips this check.
                                !isDineIn.value && restaurant.value.restaurant_delivery.equals(
                                    other = "no",
                                    ignoreCase = true
                                ) && restaurant.value.restaurant_pickup.equals(
                                    other = "no",
                                    ignoreCase = true
                                ) && restaurant.value.restaurant_status.equals(
                                    other = "close",
                                    ignoreCase = true
                                ) -> {
                                    dialogTitle.value =
                                        "Unfortunately, " + restaurant.value.restaurant_name + " is currently not accepting online orders"
                                    dialogText.value = ""
                                    showRestaurantCloseDialog.value = true
                                }

                                else -> {
                                    when {
                                        // A basket tied to another restaurant needs confirmation
                                        // before anything is added; dine-in skips this.
                                        // selectedMenu is already set, so the item can be added
                                        // once the basket is cleared.
                                        !isDineIn.value && myPreferences.getOrderRestaurant() != null && myPreferences.getOrderRestaurant()!!.id != restaurant.value.id -> {
                                            dialogTitle.value = "Start new basket?"
                                            dialogText.value =
                                                "Your basket already contains items from " + myPreferences.getOrderRestaurant()!!.restaurant_name + ". Do you wish to clear the basket and add this item instead?"
                                            showClearCartConfirmation.value = true
                                        }

                                       else -> {
                                            // The callback's flag picks the path: true opens the
                                            // restaurant sheet, false asks for a direct add.
                                            proceedToAddItemOrViewItem(
                                                selectedMenu = menuItem,
                                                showRestaurantSheet = { showSheet ->
                                                    when {
                                                        showSheet -> {
                                                            // showSheet is always true in this branch.
                                                            showRestaurantSheet.value = showSheet
                                                        }
                                                        else -> {
                                                            // Only raises the flag; whatever observes addToCart
                                                            // does the actual insert.
                                                            addToCart.value = true
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                onRemoveItemClick = { menuItem ->
                    selectedMenu.value = menuItem
                    removeFromCart.value = true
                }
            )
        }
    }
}
