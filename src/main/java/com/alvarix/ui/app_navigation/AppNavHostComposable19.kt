/*
 * Displays the explore page for its route. The operator invoke lets the instance act as
 * destination content, and it forwards only the navigation controller, ignoring the entry and the
 * animation scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.explore.ExplorePage

internal class AppNavHostComposable19(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        ExplorePage(
            navController = navController
        )
    }
}
