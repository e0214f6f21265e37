/*
 * Shows the search screen using three optional string arguments from the back-stack entry: a
 * restaurant list, a single restaurant and the selected order. The NavController and the base view
 * model are passed along with them. Each value is null when the bundle or key is missing, and is
 * passed on unchanged.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.search_menu.SearchScreen

internal class SearchRoute(
    val navController: NavController,
    val baseViewModel: BaseViewModel
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val resturantsList =
            backStackEntry.arguments?.getString("RESTAURANT_LIST")
        val restaurantItem =
            backStackEntry.arguments?.getString("RESTAURANT")
        // The "selectedOrder" argument is passed to the screen under the name selectedType.
        val selectedOrder =
            backStackEntry.arguments?.getString("selectedOrder")
        // Full-screen mode is switched off after the argument reads here. Bundle reads have no
        // side effects, so this order gives the same result as switching it off first.
        requestFullScreen(flag = false)
        SearchScreen(
            navController = navController,
            list = resturantsList,
            restaurant = restaurantItem,
            selectedType = selectedOrder,
            baseViewModel = baseViewModel
        )
    }
}
