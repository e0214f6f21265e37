/*
 * Shows the booking history tab as a navigation destination. It first switches full-screen mode
 * off, then passes on the NavController it was built with.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.booking_history.BookingHistoryTab
import com.alvarix.ui.common_widget.requestFullScreen

internal class BookingHistoryRoute(
    val navController: NavController
) {
    /**
     * Neither the animated scope nor the back-stack entry is read, because the tab needs no route
     * arguments.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        BookingHistoryTab(navController = navController)
    }
}
