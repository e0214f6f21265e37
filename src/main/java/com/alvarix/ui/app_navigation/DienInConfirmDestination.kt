/*
 * Composes the dine-in confirmation screen for its back stack entry. It reads the
 * dienInRestaurantModel route string and calls requestFullScreen(false) on each composition.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dine_in.DienInConfirmScreen

internal class DienInConfirmDestination(
  private val navController: NavController,
) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // This is null when the entry has no arguments or lacks the key, and the screen receives it
    // unchanged.
    val dienInRestaurantModel: String? = backStackEntry.arguments?.getString("dienInRestaurantModel")
    requestFullScreen(false)
    DienInConfirmScreen(navController = navController, dienInModelJson = dienInRestaurantModel)
  }
}
