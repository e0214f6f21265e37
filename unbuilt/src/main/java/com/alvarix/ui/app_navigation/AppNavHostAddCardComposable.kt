package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.alvarix.ui.wallet.AddCardBottomSheet
import kotlin.jvm.internal.Lambda
import o2.C_2

/**
 * Content for the add-card route. backStackEntry and changed are ignored, and only the 0xe bits of
 * dirty are passed on.
 */
internal class AppNavHostAddCardComposable(
    private val sharedTransitionScope: SharedTransitionScope,
    private val dirty: Int,
    private val navController: C_2
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The flags are dirty and 0xe or 0x8000, so a dirty of 0x16 gives 0x8006. A new
     * AppNavHostAddCardDismiss is built on every call.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Last two arguments are the Compose $changed flags and the $default mask
        com.alvarix.ui.wallet.AddCardBottomSheet(
            null,
            null,
            null,
            animatedContentScope,
            AppNavHostAddCardDismiss(navController),
            null,
            composer,
            dirty and 0xe or 0x8000,
            39
        )
    }
}
