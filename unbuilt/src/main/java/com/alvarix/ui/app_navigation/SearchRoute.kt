package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.search_menu.SearchScreen
import kotlin.jvm.internal.Lambda

/**
 * Search destination. It takes the NavController and BaseViewModel but uses neither scope.
 */
internal class SearchRoute(
    val navController: NavController,
    val baseViewModel: BaseViewModel
) : Lambda<Unit>(2), Function2<AnimatedContentScope, NavBackStackEntry, Unit> {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // All three arguments are optional here. Each reaches SearchScreen as null when missing.
        val resturantsList =
            backStackEntry.arguments?.getString("RESTAURANT_LIST")
        val restaurantItem =
            backStackEntry.arguments?.getString("RESTAURANT")
        val selectedOrder =
            backStackEntry.arguments?.getString("selectedOrder")
        requestFullScreen(flag = false)
        // These named arguments must match SearchScreen's parameter names exactly as they are
        // spelled.
        SearchScreen(
            navController = navController,
            resturatnsList = resturantsList,
            resturatnItem = restaurantItem,
            selectedOrder = selectedOrder,
            baseViewModel = baseViewModel
        )
    }
}
