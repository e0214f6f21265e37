/*
 * Shows the help destination. It calls requestFullScreen(false) and then HelpScreen with the
 * NavHostController stored at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.help.HelpScreen

internal class HelpRoute(
    private val navController: NavHostController
) {

    /**
     * Has the two-argument shape of a navigation destination's content: the animation scope and
     * the back-stack entry.
     */
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        requestFullScreen(false)
        HelpScreen(
            navController = navController
        )
    }
}
