/*
 * Reads two string arguments from the back-stack entry, the selected order and the name of the
 * screen it came from. It then shows the online order basket with them after switching full-screen
 * mode off. The cart view model is passed on as given, and may be null.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.OnlineOrderBasket

internal class OnlineOrderBasketRoute(
    val navController: NavController, val cartViewModel: CartViewModel?
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        requestFullScreen(flag = false)
        val selectedOrder =
            backStackEntry.arguments?.getString("selectedOrder")
        val fromScreen =
            backStackEntry.arguments?.getString("from_screen_name")
        OnlineOrderBasket(
            navController = navController,
            selectedOrder = selectedOrder!!,
            fromScreenName = fromScreen.toNonNullString(),
            cartViewModel = cartViewModel
        )
    }
}
