package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.login.LoginScreen

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AnimatedContentScope.LoginDestination(
    navBackStackEntry: NavBackStackEntry,
    sharedTransitionLayout: SharedTransitionScope,
    navController: NavController,
) {
    // Full screen is switched off before the login UI is composed.
    requestFullScreen(false)
    // Within with, this refers to the SharedTransitionScope, hence the labelled
    // this@LoginDestination for the AnimatedContentScope receiver.
    with(sharedTransitionLayout) {
        LoginScreen(
            navController = navController,
            animatedVisibilityScope = this@LoginDestination,
        )
    }
}
