/*
 * Click handler that opens the menu screen for the restaurant at a fixed list index, navigating
 * only while the current back stack entry is resumed.
 */
package com.alvarix.ui.home

import androidx.lifecycle.Lifecycle
import com.alvarix.ui.app_navigation.NavigationItem
import androidx.navigation.NavController

class OpenRestaurantMenu(
    private val navController: NavController?,
    private val homePageViewModel: HomePageViewModel,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        // Navigate only while the current back stack entry is resumed
        if (navController?.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            val restaurant_menu = NavigationItem.RESTAURANT_MENU.route
            // The list is read when the handler runs, not when it is built, so index must be in
            // bounds then.
            val restaurant = homePageViewModel.listOfRestaurants[index]
            // navController is known non-null here because a null chain fails the RESUMED check;
            // restaurant id 42 yields the route followed by "/42".
            navController.navigate(restaurant_menu + "/" + restaurant.id)
        }
    }
}
