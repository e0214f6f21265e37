/*
 * Shows the order history tab as a navigation destination with shared-element transitions, after
 * switching full-screen mode off. The shared-transition scope is fixed when the route is built,
 * while the animated scope arrives with each call. Both go to the tab together with the
 * NavController and the base view model.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_history.OrderHistoryTab

internal class OrderHistoryRoute(
    val sharedTransitionScope: SharedTransitionScope,
    val navController: NavController,
    val baseViewModel: BaseViewModel
) {
    /**
     * The back-stack entry is never read, because this destination takes no route arguments.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        // Called on the shared-transition scope. It needs both the animated scope and the
        // shared-transition scope for shared elements.
        sharedTransitionScope.OrderHistoryTab(
            animatedVisibilityScope = animatedVisibilityScope,
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
