/*
 * Shows the authentication selection screen inside a shared-element transition setup. Unlike the
 * other destinations, it passes true to requestFullScreen.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.auth_selection.AuthSelectionScreen
import com.alvarix.ui.common_widget.requestFullScreen

internal class AppNavHostComposable2(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(true)
        // AuthSelectionScreen is an extension on SharedTransitionScope, so the held scope is its
        // receiver. The destination's AnimatedContentScope is passed as the visibility scope that
        // shared transitions animate against.
        sharedTransitionScope.AuthSelectionScreen(
            navController = navController,
            animatedVisibilityScope = scope
        )
    }
}
