package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_history.OrderHistoryTab
import kotlin.jvm.internal.Lambda

/**
 * Reads no navigation arguments. The caller's BaseViewModel goes straight to the tab.
 */
internal class OrderHistoryRoute(
    val sharedTransitionScope: SharedTransitionScope,
    val navController: NavController,
    val baseViewModel: BaseViewModel
) : Lambda<Unit>(2), Function2<AnimatedContentScope, NavBackStackEntry, Unit> {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        // Called with its full package name. It needs both the animated scope and the
        // shared-transition scope for shared elements.
        com.alvarix.ui.order_history.OrderHistoryTab(
            animatedVisibilityScope = animatedVisibilityScope,
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
