/*
 * Shows the no-internet destination and ignores both the animation scope and the back-stack
 * arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.no_internet.NoInternetScreen

internal class AppNavHostLambda74(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Runs on every composition, ahead of the screen content, so this destination keeps
        // full-screen mode off.
        requestFullScreen(false)
        NoInternetScreen(navController)
    }
}
