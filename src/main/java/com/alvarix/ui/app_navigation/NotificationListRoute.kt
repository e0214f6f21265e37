/*
 * Shows the notification list. It calls requestFullScreen(false) and then NotificationListScreen,
 * passing the NavHostController and the BaseViewModel that were given at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.notification.NotificationListScreen
import androidx.compose.animation.AnimatedContentScope

/**
 * The view model is held by the route rather than created per composition, so every redraw of this
 * destination receives the same instance.
 */
internal class NotificationListRoute(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) {

    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        requestFullScreen(false)
        NotificationListScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
