/*
 * Opens the restaurant list for a navigation entry. It forwards the optional "cuisine_id" and
 * "cuisine_name" arguments together with the navigation controller and the BaseViewModel supplied
 * at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.restaurant_list.RestaurantListPage

internal class AppNavHostComposable18(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Both cuisine arguments may be absent; RestaurantListPage then gets empty strings.
        val cuisineId: String? = entry.arguments?.getString("cuisine_id")
        val cuisineName: String? = entry.arguments?.getString("cuisine_name")
        // Both values are read with getString, so the route has to store them as string arguments.
        // A value put in the bundle under another type would come back null and reach the page the
        // same way as a missing one.
        requestFullScreen(false)
        RestaurantListPage(
            navController = navController,
            cuisineId = cuisineId.toNonNullString(),
            cuisineName = cuisineName.toNonNullString(),
            baseViewModel = baseViewModel
        )
    }
}
