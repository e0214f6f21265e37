package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dine_in.ReservationConfirmPage

internal class ReservationConfirmedDestination(
  private val navController: NavController,
) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // Both values are read straight from the route as strings. Either is null when its key is
    // absent, and the page receives them as empty strings then.
    val restaurantName: String? = backStackEntry.arguments?.getString("restaurantName")
    val guest: String? = backStackEntry.arguments?.getString("guest")
    requestFullScreen(false)
    ReservationConfirmPage(navController, resName = restaurantName.toNonNullString(), guest = guest.toNonNullString())
  }
}
