/*
 * Composable route entry that calls requestFullScreen(false) and then shows CheckForLookUpScreen
 * with the NavHostController given at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import com.alvarix.ui.become_partner.CheckForLookUpScreen
import com.alvarix.ui.common_widget.requestFullScreen

internal class CheckForLookUpRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Runs on every recomposition of this route, always before the screen is emitted.
        requestFullScreen(false)
        CheckForLookUpScreen(
            navController = navController
        )
    }
}
