/*
 * Opens the restaurant-or-cuisine search. It reads two string arguments from the back stack entry
 * and passes them, unchanged, to SearchRestaurantOrCuisine along with the navigation controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.search_restaurant.SearchRestaurantOrCuisine

@Composable
fun AnimatedVisibilityScope.SearchRestaurantOrCuisineDestination(
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
) {
    // Either list is null when its key is absent or the entry has no arguments bundle, because no
    // conversion is applied here.
    val restaurantList = navBackStackEntry.arguments?.getString("RESTAURANT_LIST")
    val cuisineList = navBackStackEntry.arguments?.getString("CUISINE_LIST")
    requestFullScreen(false)
    SearchRestaurantOrCuisine(
        navController = navController,
        restaurantList = restaurantList,
        cuisineList = cuisineList,
    )
}
