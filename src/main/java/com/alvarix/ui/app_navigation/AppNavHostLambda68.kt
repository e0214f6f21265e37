/*
 * Renders the order receipt destination. It reads the order identifier string from the back-stack
 * entry's arguments and turns full-screen mode off. It then composes OrderReceiptScreen inside the
 * shared transition scope, so the receipt can join shared-element animations driven by the entry's
 * AnimatedContentScope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_receipt.OrderReceiptScreen

internal class AppNavHostLambda68(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Null when the entry has no arguments bundle or no ORDER_ID key; toNonNullString below
        // handles that case before the value reaches the screen.
        val ORDER_ID = navBackStackEntry.arguments?.getString("ORDER_ID")
        requestFullScreen(false)
        // OrderReceiptScreen is called on sharedTransitionScope, so its shared elements pair with
        // the animatedVisibilityScope passed here.
        sharedTransitionScope.OrderReceiptScreen(
            animatedVisibilityScope = animatedContentScope,
            navController = navController,
            orderId = ORDER_ID.toNonNullString(),
        )
    }
}
