/*
 * Shows the splash screen as the navigation destination. It is the only route content in this set
 * that calls requestFullScreen(true); the others all pass false. It also takes an
 * AnimatedContentScope rather than an AnimatedVisibilityScope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.splash.SplashScreen

class SplashRouteContent(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        requestFullScreen(true)
        SplashScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
