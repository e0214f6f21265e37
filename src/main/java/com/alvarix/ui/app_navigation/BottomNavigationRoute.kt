/*
 * A closed set of bottom navigation destinations, each pairing a route string with a string
 * resource id.
 */
package com.alvarix.ui.app_navigation

import com.alvarix.R

sealed class BottomNavigationRoute(val route: String, val resourceId: Int) {
    object HOMEPAGE : BottomNavigationRoute("HOMEPAGE", R.string.back_to_home)
    object EXPLORE : BottomNavigationRoute("EXPLORE", R.string.explore_menu)
    object DINEIN_BASKET : BottomNavigationRoute("DINEIN_BASKET", R.string.basket)
    object ProfileScreen : BottomNavigationRoute("ProfileScreen", R.string.promo_code)
}
