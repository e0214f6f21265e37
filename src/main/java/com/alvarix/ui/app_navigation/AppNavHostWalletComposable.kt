package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.wallet.MyWalletScreen

/**
 * Content for the wallet route. It ignores backStackEntry.
 */
internal class AppNavHostWalletComposable(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Called with false on every composition of this route, before MyWalletScreen.
        requestFullScreen(false)
        sharedTransitionScope.MyWalletScreen(
            animatedVisibilityScope = animatedContentScope,
            navController = navController
        )
    }
}
