/*
 * Shows the dine-in basket. It reads the selected items, the restaurant, the previous order and a
 * created-order flag from the route arguments, and it takes its DineInMenuViewModel from the entry
 * beneath when there is one.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_basket.DineInBasket
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun AnimatedContentScope.DineInBasketDestination(
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
) {
    // Scope the view model to the menu's back stack entry below this one, when there is one
    val dineInMenuViewModel: DineInMenuViewModel =
        if (navController.previousBackStackEntry != null) {
            // remember keeps the entry captured at first composition, so the view model owner
            // stays the same across recompositions even if the back stack changes. The !! cannot
            // fail because of the null check above.
            hiltViewModel(remember { navController.previousBackStackEntry!! })
        } else {
            // With no entry below, the view model is scoped to this destination's own entry
            // instead.
            hiltViewModel()
        }
    val list = navBackStackEntry.arguments?.getString(
        "selected_order_items"
    )
    val restaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
    val orderModel = navBackStackEntry.arguments?.getString("order_model")
    // Bundle.getBoolean returns false for a missing key, and the safe call yields null only when
    // there is no bundle. So no created_order key gives false, and no arguments gives null.
    val createdOrder = navBackStackEntry.arguments?.getBoolean(
        "created_order"
    )
    requestFullScreen(false)
    // Argument keys and parameter names differ. selected_order_items feeds selectedOrderItem, and
    // RESTAURANT feeds restModel.
    DineInBasket(
        navController = navController,
        viewModel = dineInMenuViewModel,
        selectedOrderItem = toNonNullString(list),
        restModel = toNonNullString(restaurant),
        isOrderCreated = createdOrder,
        oldOrderModelString = orderModel,
    )
}
