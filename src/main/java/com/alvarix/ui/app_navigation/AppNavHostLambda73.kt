/*
 * Shows the app update destination and ignores both the animation scope and the back-stack
 * arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.app_update.AppUpdateScreen
import com.alvarix.ui.common_widget.requestFullScreen

internal class AppNavHostLambda73(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Runs on every composition of this destination, before the screen content, so full-screen
        // mode stays off here.
        requestFullScreen(false)
        AppUpdateScreen(navController)
    }
}
