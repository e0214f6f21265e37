/*
 * Displays the app tutorial for its route. The operator invoke lets an instance serve as the
 * destination's content lambda. The entry's arguments and the animation scope go unused, so only
 * the held controller reaches the tutorial.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.app_tutorial.AppTutorial
import com.alvarix.ui.common_widget.requestFullScreen

internal class AppNavHostComposable14(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        AppTutorial(
            navController = navController
        )
    }
}
