/*
 * Draws the credit route. On each composition it calls requestFullScreen, then shows CreditScreen
 * with the view model and controller given at construction. The animated scope and back-stack
 * entry come from the navigation host but go unused.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.credit.CreditScreen
import androidx.navigation.NavHostController

/**
 * Both dependencies are kept for the life of this object and passed on unchanged on every
 * composition.
 */
internal class AppNavHostCreditComposable(
    private val baseViewModel: BaseViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Called with false before CreditScreen on each composition.
        requestFullScreen(false)
        CreditScreen(baseViewModel = baseViewModel, navController = navController)
    }
}
