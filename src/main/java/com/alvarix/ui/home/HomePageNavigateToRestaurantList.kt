/*
 * Navigates to the restaurant list route with "0" and "all" added as path segments, and does
 * nothing when the NavController is null.
 */
package com.alvarix.ui.home

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

class HomePageNavigateToRestaurantList(private val navController: NavController?) :
    Function0<Unit> {
    override fun invoke() {
        navController?.navigate(NavigationItem.RESTAURANTLIST.route + "/${0}/all")
    }
}
