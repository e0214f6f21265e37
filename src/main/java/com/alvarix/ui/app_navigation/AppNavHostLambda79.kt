/*
 * Shows the favourites destination and ignores both the animation scope and the back-stack
 * arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.my_favourite.MyFavouriteScreen

internal class AppNavHostLambda79(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Full-screen mode is switched off on every composition, before MyFavouriteScreen is
        // composed.
        requestFullScreen(false)
        MyFavouriteScreen(navController = navController)
    }
}
