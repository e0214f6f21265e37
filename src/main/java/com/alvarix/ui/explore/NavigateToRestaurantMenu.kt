/*
 * Acts as a click callback that opens the restaurant-menu screen for one fixed restaurant.
 */
package com.alvarix.ui.explore

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem

class NavigateToRestaurantMenu(
    private val navController: NavController?,
    private val restaurant: Restaurant
) : Function0<Unit> {
    override fun invoke() {
        // Any exception from the lifecycle check or from navigate is printed and swallowed, so a
        // failed navigation leaves the screen as it is.
        try {
            // Navigates only while the current back stack entry is resumed
            if (navController?.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED)
                // The route is the menu route, a slash, then the id; for example, id 42 gives
                // "<menu route>/42".
                navController?.navigate("${NavigationItem.RESTAURANT_MENU.route}/${restaurant.id}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
