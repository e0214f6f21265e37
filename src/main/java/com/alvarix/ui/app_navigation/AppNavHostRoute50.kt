/*
 * Shows the online order basket. It takes the selected order and the source screen name from the
 * route arguments, and it receives the cart view model from its caller rather than obtaining one
 * here.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.OnlineOrderBasket

@Composable
fun AnimatedVisibilityScope.OnlineOrderBasketDestination(
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
    cartViewModel: CartViewModel,
) {
    requestFullScreen(false)
    val selectedOrder = navBackStackEntry.arguments?.getString("selectedOrder")
    val screenName = navBackStackEntry.arguments?.getString("from_screen_name")
    // selectedOrder is required, because the !! throws NullPointerException when the argument is
    // absent. A missing screen name instead goes through toNonNullString.
    OnlineOrderBasket(
        navController = navController,
        selectedOrder = selectedOrder!!,
        fromScreenName = toNonNullString(screenName),
        cartViewModel = cartViewModel,
    )
}
