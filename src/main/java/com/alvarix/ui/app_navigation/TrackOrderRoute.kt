/*
 * Reads the order id argument from the back-stack entry and shows the order tracking screen inside
 * the shared-transition scope supplied at construction. The screen gets the current animated scope
 * and the NavController. Full-screen mode is switched off before it is drawn.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.track_order.TrackOrderScreen

internal class TrackOrderRoute(
    val sharedTransitionScope: SharedTransitionScope, val navController: NavController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing bundle or "ORDER_ID" key gives null here. That value is not asserted with !!,
        // but passed through toNonNullString before reaching orderID.
        val orderId = backStackEntry.arguments?.getString("ORDER_ID")
        requestFullScreen(flag = false)
        sharedTransitionScope.TrackOrderScreen(
            animatedVisibilityScope = animatedVisibilityScope,
            navController = navController,
            orderID = orderId.toNonNullString()
        )
    }
}
