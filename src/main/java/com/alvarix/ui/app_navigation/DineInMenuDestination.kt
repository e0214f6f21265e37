/*
 * Composes the dine-in menu page from two optional route strings, dienInRestaurantModel and
 * orderObject. It wires in two Hilt view models and calls requestFullScreen(false) before the page
 * is drawn.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dinein_menu.DineInMenuPage
import com.alvarix.ui.dinein_menu.DineInMenuViewModel

internal class DineInMenuDestination(private val navController: NavController) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    val dienInRestaurantModel: String? = backStackEntry.arguments?.getString("dienInRestaurantModel")
    // Either string is null when its key is absent or the entry carries no arguments, and both
    // reach the page untouched.
    val orderObject: String? = backStackEntry.arguments?.getString("orderObject")
    // Scoped to this back stack entry rather than the enclosing owner.
    val dineInMenuViewModel: DineInMenuViewModel = hiltViewModel<DineInMenuViewModel>(backStackEntry)
    requestFullScreen(false)
    // The BaseViewModel takes the default owner from composition, not backStackEntry.
    DineInMenuPage(navController = navController, baseViewModel = hiltViewModel<BaseViewModel>(), jsonString = dienInRestaurantModel, orderObject = orderObject, viewModel = dineInMenuViewModel)

  }
}
