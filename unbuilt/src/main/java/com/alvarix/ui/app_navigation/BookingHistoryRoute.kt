package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.booking_history.BookingHistoryTab
import com.alvarix.ui.common_widget.requestFullScreen
import kotlin.jvm.internal.Lambda

/**
 * Reads no arguments and ignores both scopes. Only the NavController reaches the tab.
 */
internal class BookingHistoryRoute(
    val navController: NavController
) : Lambda<Unit>(2), Function2<AnimatedContentScope, NavBackStackEntry, Unit> {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Called with false here, as in the other routes.
        requestFullScreen(false)
        BookingHistoryTab(navController = navController)
    }
}
