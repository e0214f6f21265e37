/*
 * Shows the notifications destination. It ignores the back-stack arguments, keeps full-screen mode
 * off and composes NotificationScreen with the navigation controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.notification.NotificationScreen
import androidx.compose.animation.AnimatedContentScope

/**
 * This route's content never reads the AnimatedContentScope.
 */
internal class AppNavHostLambda81(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        setComposableScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Placed ahead of the screen so full-screen mode is turned off on every composition of
        // this destination.
        requestFullScreen(false)
        NotificationScreen(navController = navController)
    }
}
