/*
 * Shows the branch selection screen inside the shared-transition scope supplied at construction.
 * It passes the animated scope from each call so shared elements can animate between destinations.
 * Full-screen mode is switched off first.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.branch_selection.SelectBranchScreen
import com.alvarix.ui.common_widget.requestFullScreen

internal class SelectBranchRoute(
    val sharedTransitionScope: SharedTransitionScope,
    val navController: NavController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        // The screen calls its parameter animatedContentScope, but it receives the
        // animatedVisibilityScope passed to this call.
        sharedTransitionScope.SelectBranchScreen(
            navController = navController,
            animatedContentScope = animatedVisibilityScope
        )
    }
}
