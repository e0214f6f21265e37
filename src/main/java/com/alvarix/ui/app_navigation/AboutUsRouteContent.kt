/*
 * Shows the About Us screen as a navigation destination. Invoking an instance calls
 * requestFullScreen(false) and then draws AboutUsScreen with the controller and view model given
 * at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.about_us.AboutUsScreen
import com.alvarix.ui.common_widget.requestFullScreen

class AboutUsRouteContent(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {
    /**
     * Matches the shape of a destination content lambda, so an instance can serve as the body of a
     * route.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        AboutUsScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
