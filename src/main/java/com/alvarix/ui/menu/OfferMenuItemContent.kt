/*
 * Draws one offer entry of a lazy list and wires its add and remove buttons to the screen's shared
 * dialog and cart state. The class holds the menu list and the MutableState flags the screen
 * observes. invoke picks the item at the given position, wraps MenuItems in a horizontally padded
 * Box, and hands it an AddMenuItemCallback built from those flags. Taps do not change the cart
 * here: they only set selectedMenu and raise a flag such as removeFromCart, and the screen acts on
 * that flag.
 */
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
) {

    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // index is the lazy list position; a position outside items throws IndexOutOfBoundsException.
        val menu = items[index]
        Box(modifier = modifier.padding(horizontal = 14.dp)) {
            // Reading restaurant.value inside the composable makes this entry recompose when the
            // restaurant changes. Ordering counts as open unless online_order equals "no" in any
            // letter case, so "NO" closes it and any other value leaves it open.
            val isRestaurantOnline =
                (!restaurant.value.online_order.equals(other = "no", ignoreCase = true))
            // The currency symbol is read from preferences on each recomposition, not cached in
            // the class.
            MenuItems(
                itemViewState = menu,
                appDatabase = appDatabase,
                currencySymbol = myPreferences.currencySymbol(),
                isTakingOrders = isRestaurantOnline,
                // The "+" handler: the closed-restaurant and new-basket dialogs, else the sheet or
                // a direct add.
                onItemClick = AddMenuItemCallback(
                    myPreferences,
                    selectedMenu,
                    restaurant,
                    dialogTitle,
                    showRestaurantCloseDialog,
                    isDineIn,
                    dialogText,
                    showClearCartConfirmation,
                    showRestaurantSheet,
                    addToCart
                ),
                onRemoveItemClick = { menuItem ->
                    selectedMenu.value = menuItem
                    removeFromCart.value = true
                }
            )
        }
    }
}
