/*
 * Shows the order confirmation screen using three string arguments from the back-stack entry: an
 * order id, a message and a status id. The cart view model and the NavController are passed along
 * with them. Each argument is passed on as read, so each can be null if the bundle or key is
 * absent.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.order_confirmation.OrderConfirmationScreen

internal class OrderConfirmationRoute(
    val cartViewModel: CartViewModel?, val navController: NavController
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val orderID =
            backStackEntry.arguments?.getString("ORDER_ID")
        val message =
            backStackEntry.arguments?.getString("MESSAGE")
        // The "ORDERSTATUSID" value is held locally as orderType but passed on as orderStatusId.
        val orderType =
            backStackEntry.arguments?.getString("ORDERSTATUSID")
        requestFullScreen(flag = false)
        // The cart view model must be non-null here, because the !! on it throws otherwise.
        OrderConfirmationScreen(
            navController = navController,
            cartViewModel = cartViewModel!!,
            orderId = orderID,
            message = message,
            orderStatusId = orderType
        )
    }
}
