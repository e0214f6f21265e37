/*
 * Shows the become-partner screen as a navigation destination. Invoking an instance calls
 * requestFullScreen(false) and then draws BecomePartnerScreen with the base view model and
 * controller given at construction.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.become_partner.BecomePartnerScreen
import com.alvarix.ui.common_widget.requestFullScreen

class BecomePartnerRouteContent(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        requestFullScreen(false)
        BecomePartnerScreen(
            baseViewModel = baseViewModel,
            navController = navController
        )
    }
}
