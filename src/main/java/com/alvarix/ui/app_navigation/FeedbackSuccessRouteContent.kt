/*
 * Shows the feedback success screen as a navigation destination. Invoking an instance calls
 * requestFullScreen(false) and then draws FeedbackSuccessScreen with the controller and base view
 * model given at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.feedback.FeedbackSuccessScreen

class FeedbackSuccessRouteContent(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        FeedbackSuccessScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }
}
