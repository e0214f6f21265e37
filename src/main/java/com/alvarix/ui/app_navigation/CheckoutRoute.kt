/*
 * Shows the checkout screen as a navigation destination. It switches full-screen mode off, then
 * hands over the NavController and the cart view model supplied at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.checkout.CheckoutScreen
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.online_basket.CartViewModel

internal class CheckoutRoute(
    val navController: NavController,
    val cartViewModel: CartViewModel?
) {
    @Composable
    operator fun invoke(composableScope: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        // The cart view model is nullable in the constructor but must be non-null when this runs,
        // because the !! throws otherwise.
        CheckoutScreen(navController = navController, viewModel = cartViewModel!!)
    }
}
