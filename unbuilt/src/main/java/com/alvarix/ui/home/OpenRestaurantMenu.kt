package com.alvarix.ui.home

import androidx.lifecycle.Lifecycle
import com.alvarix.model.ModelHelpers
import com.alvarix.ui.app_navigation.NavigationItem
import o2.p_2

class OpenRestaurantMenu(
    private val navController: p_2?,
    private val homePageViewModel: HomePageViewModel,
    private val index: Int
) : () -> Unit {
    override operator fun invoke() {
        // Navigate only while the current back stack entry is resumed
        if (navController?.g()?.u?.d == Lifecycle.State.RESUMED) {
            val restaurant_menu = NavigationItem.RESTAURANT_MENU.route
            // Throws if index is outside listOfRestaurants; the list is read at click time, not
            // when this handler is built.
            val restaurant = homePageViewModel.listOfRestaurants[index]
            navController.p(ModelHelpers.concatWithInt(restaurant.id, restaurant_menu, "/"))
        }
    }
}
