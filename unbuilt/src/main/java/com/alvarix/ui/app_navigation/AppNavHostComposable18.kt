package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.restaurant_list.RestaurantListPage

internal class AppNavHostComposable18(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Both cuisine arguments may be absent; nulls are passed to RestaurantListPage as they
        // are, with no default substituted.
        val cuisineId: String? = entry.arguments?.getString("cuisine_id")
        val cuisineName: String? = entry.arguments?.getString("cuisine_name")
        requestFullScreen(false)
        RestaurantListPage(
            navController = navController,
            cuisineId = cuisineId,
            cuisineName = cuisineName,
            baseViewModel = baseViewModel
        )
    }
}
