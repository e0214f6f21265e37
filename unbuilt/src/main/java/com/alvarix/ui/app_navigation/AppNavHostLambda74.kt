package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.no_internet.NoInternetScreen
import kotlin.jvm.internal.Lambda

/**
 * Route content for the no internet screen. It reads no arguments from the back stack entry.
 */
internal class AppNavHostLambda74(
    private val navController: NavHostController
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer: Int
    ) {
        // Full screen is switched off on every invocation, before the screen composes.
        requestFullScreen(false, composer, 6, 0)
        NoInternetScreen(navController, null, composer, 8, 2)
    }
}
