/*
 * Shows the saved-addresses destination. After requestFullScreen(false), MyAddressesScreen
 * receives the NavHostController and two scopes: the SharedTransitionScope given at construction
 * and the per-destination AnimatedContentScope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.my_addresses.MyAddressesScreen

/**
 * The opt-in is needed because SharedTransitionScope is part of Compose's experimental
 * shared-transition API.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class MyAddressesRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {

        requestFullScreen(false)
        // The destination's own AnimatedContentScope is passed as animationVisibility. This ties
        // the screen's shared elements to this route's enter and exit transition.
        com.alvarix.ui.my_addresses.MyAddressesScreen(
            navController = navController,
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = composable
        )
    }
}
