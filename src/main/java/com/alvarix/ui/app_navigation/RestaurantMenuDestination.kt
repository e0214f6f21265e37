/*
 * Composes the restaurant menu page for the route's RESTAURANT_ID string. It calls
 * requestFullScreen(false) first and supplies a Hilt BaseViewModel plus the injected cart view
 * model.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.RestaurantMenuPage
import com.alvarix.ui.online_basket.CartViewModel

/**
 * The cart view model arrives through the constructor, so every composition of this destination
 * object shares that one instance.
 */
internal class RestaurantMenuDestination(
  private val navController: NavController,
  private val cartViewModel: CartViewModel,
) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    // This is null when the key or bundle is absent, and it is converted with toNonNullString
    // before reaching the page.
    val restaurantId: String? = backStackEntry.arguments?.getString("RESTAURANT_ID")
    requestFullScreen(false)
    RestaurantMenuPage(navController = navController, baseViewModel = hiltViewModel<BaseViewModel>(), restaurantId = restaurantId.toNonNullString(), cartViewModel = cartViewModel)
  }
}
