/*
 * Opens the menu screen for one restaurant. It hides the soft keyboard first, then navigates to
 * the RESTAURANT_MENU route with the restaurant id appended as a path segment.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem

internal class RestaurantListPageOpenMenu (private val keyboardController: SoftwareKeyboardController?, private val navController: NavController?, private val restaurantModel: Restaurant) : () -> Unit {
  override fun invoke() {
    // Each null controller skips only its own step.
    if (keyboardController != null) {
      keyboardController.hide()
    }
    if (navController != null) {
      val route = NavigationItem.RESTAURANT_MENU.route
      navController.navigate(route + "/" + restaurantModel.id)
    }
  }
}
