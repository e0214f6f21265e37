/*
 * Opens the review screen for a restaurant given as a string argument. It is passed on as
 * restaurantJson without conversion, so it is null when the argument is missing.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.menu.ReviewScreen

@Composable
fun AnimatedContentScope.ReviewDestination(
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
) {
    val restaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
    requestFullScreen(false)
    ReviewScreen(
        navController = navController,
        restaurantJson = restaurant,
    )
}
