package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.notification.NotificationScreen
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.AnimatedContentScope

/**
 * This route's content never reads the AnimatedContentScope.
 */
internal class AppNavHostLambda81(
    private val navController: NavHostController
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        setComposableScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer: Int
    ) {
        // Full screen is switched off on every invocation, before the notification screen
        // composes.
        requestFullScreen(false, composer, 6, 0)
        NotificationScreen(
            null,
            navController,
            null,
            composer,
            0x40,
            5
        )
    }
}
