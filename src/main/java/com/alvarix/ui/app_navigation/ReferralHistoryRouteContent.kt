/*
 * Shows the referral history screen as a navigation destination. Invoking an instance calls
 * requestFullScreen(false) and then draws ReferralHistoryScreen with only the navigation
 * controller.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen

class ReferralHistoryRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        com.alvarix.ui.reward.ReferralHistoryScreen(
            navController = navController
        )
    }
}
