package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.payment.AddPaymentCardBottomSheet

/**
 * Content for the add-card route: the add-card sheet, which pops this route when dismissed.
 * backStackEntry is ignored, and a new AppNavHostAddCardDismiss is built on every call.
 */
internal class AppNavHostAddCardComposable(
    private val navController: NavHostController
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        AddPaymentCardBottomSheet(onDismiss = AppNavHostAddCardDismiss(navController))
    }
}
