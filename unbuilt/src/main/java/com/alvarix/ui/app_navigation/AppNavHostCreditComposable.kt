package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.credit.CreditScreen
import kotlin.jvm.internal.Lambda
import o2.C_2

/**
 * Content for the credit route. It uses only the captured view model and controller, never
 * backStackEntry.
 */
internal class AppNavHostCreditComposable(
    private val baseViewModel: BaseViewModel,
    private val navController: C_2
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Called with false before CreditScreen on each composition. CreditScreen always gets 576
        // and 1, whatever changed holds.
        requestFullScreen(false, composer, 6, 0)
        // Last two arguments are the Compose $changed flags and the $default mask
        CreditScreen(
            null,
            baseViewModel,
            navController,
            composer,
            576,
            1
        )
    }
}
