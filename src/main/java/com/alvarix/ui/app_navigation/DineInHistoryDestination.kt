/*
 * Composes the dine-in history screen, handing it the route's dienInRestaurantModel string as
 * jsonString after calling requestFullScreen(false).
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dine_in_history.DineInHistoryScreen

internal class DineInHistoryDestination(
  private val navController: NavController,
) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    // A missing arguments bundle or missing key gives null here, and that null is passed on as is.
    val dienInRestaurantModel: String? = backStackEntry.arguments?.getString("dienInRestaurantModel")
    requestFullScreen(false)
    DineInHistoryScreen(navController = navController, jsonString = dienInRestaurantModel)
  }
}
