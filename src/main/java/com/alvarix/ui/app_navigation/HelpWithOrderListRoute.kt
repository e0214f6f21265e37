/*
 * Shows the list of orders the user can ask help for. Each composition calls
 * requestFullScreen(false) and then draws HelpWithOrderListScreen with the stored
 * NavHostController.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.HelpWithOrderListScreen
import androidx.compose.animation.AnimatedContentScope

internal class HelpWithOrderListRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // Runs before the screen is emitted, on every recomposition of this destination.
        requestFullScreen(false)
        HelpWithOrderListScreen(
            navController = navController
        )
    }
}
