package com.alvarix.ui.online_basket

import androidx.navigation.NavController
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem

// Navigates to the menu of the basket's restaurant.
internal class OpenRestaurantMenu(
    private val navController: NavController?,
    private val viewModel: CartViewModel
) : Function0<Unit> {
    override fun invoke() {
        // navController must be non-null. A restaurant id of 42 gives the route RESTAURANT_MENU
        // plus "/42"; an empty basket has no restaurant and opens the current one.
        navController!!.navigate(
            NavigationItem.RESTAURANT_MENU.route + "/" + (viewModel.restaurant.value?.id ?: MyApp.ourInstance.myPreferences.getCurrentRestaurantId())
        )
    }
}
