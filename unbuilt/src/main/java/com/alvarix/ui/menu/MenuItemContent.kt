/*
 * Composes one menu row in a lazy list from the item at the given index, showing it with the
 * currency symbol from preferences. Item clicks go to MenuItemClickAction along with the shared
 * dialog, sheet and cart state. Removal stores the item as the selected menu and raises the
 * removeFromCart flag for code that watches that state.
 */
package com.alvarix.ui.menu

import android.util.Log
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

/**
 * These are references to state owned by the caller, so every write made here is seen wherever the
 * same state objects are read.
 */
internal class MenuItemContent(
    private val items: List<Menu>,
    private val modifier: Modifier,
    private val myPreferences: MyPreferences,
    private val appDatabase: AppDatabase,
    private val selectedMenu: MutableState<Menu>,
    private val removeFromCart: MutableState<Boolean>,
    private val restaurant: MutableState<Restaurant>,
    private val dialogTitle: MutableState<String>,
    private val showRestaurantCloseDialog: MutableState<Boolean>,
    private val isDineIn: MutableState<Boolean>,
    private val dialogText: MutableState<String>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must be a valid position in items, or this lookup throws.
        val item = items[index]
        Box(modifier = modifier.padding(horizontal = 14.dp)) {
            // Ordering counts as open unless online_order equals "no" ignoring case, so "NO" turns
            // it off and "yes" leaves it on.
            MenuItems(itemViewState = item, appDatabase, currencySymbol = myPreferences.currencySymbol(), isTakingOrders = restaurant.value.online_order.equals(
                "no", ignoreCase = true).not(), onItemClick = MenuItemClickAction(
                myPreferences,
                selectedMenu,
                restaurant,
                dialogTitle,
                showRestaurantCloseDialog,
                isDineIn,
                dialogText,
                showClearCartConfirmation,
                showRestaurantSheet,
                addToCart), onRemoveItemClick = {
                Log.e("TAG",
                    "updateCheckoutCount: onRemove ",
                )
                selectedMenu.value = it
                if (it.id.toString().startsWith("-1")) {
                    // Strip the "-1" prefix to recover the plain id
                    val identifier = it.id.toString().replace("-1", "").toInt()
                    // selectedMenu now holds the clicked item itself, so this rewrites that item's
                    // id; for example, -142 becomes "42" and then 42, all before the removal flag
                    // is raised.
                    selectedMenu.value.id = identifier
                }
                removeFromCart.value = true
            })
        }
    }
}
