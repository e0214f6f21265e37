/*
 * Renders the login landing route. It requests full screen off, then calls LoginLandingUI inside
 * the shared-transition scope, passing the navigation controller and this destination's own
 * animated content scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.login.LoginLandingUI

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AnimatedContentScope.LoginLandingDestination(
    navBackStackEntry: NavBackStackEntry,
    sharedTransitionLayout: SharedTransitionScope,
    navController: NavController,
) {
    requestFullScreen(false)
    // Inside with, plain this is the SharedTransitionScope, so the labelled
    // this@LoginLandingDestination is needed to pass the AnimatedContentScope receiver instead.
    with(sharedTransitionLayout) {
        LoginLandingUI(
            navController = navController,
            animatedVisibilityScope = this@LoginLandingDestination,
        )
    }
}
