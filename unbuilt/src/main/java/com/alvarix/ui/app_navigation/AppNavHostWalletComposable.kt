package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.wallet.MyWalletScreen
import kotlin.jvm.internal.Lambda
import o2.C_2

/**
 * Content for the wallet route. It ignores backStackEntry and changed, and passes on only the 0xe
 * bits of the captured dirty value.
 */
internal class AppNavHostWalletComposable(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: C_2,
    private val dirty: Int
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Called with false on every composition of this route, before MyWalletScreen. The flags
        // are dirty and 0xe or 0x8200, so a dirty of 0x16 gives 0x8206.
        requestFullScreen(false, composer, 6, 0)
        // Last two arguments are the Compose $changed flags and the $default mask
        sharedTransitionScope.MyWalletScreen(
            null,
            animatedContentScope,
            null,
            navController,
            composer,
            dirty and 0xe or 0x8200,
            5
        )
    }
}
