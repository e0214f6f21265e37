package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.setting.SettingScreen
import kotlin.jvm.internal.Lambda

/**
 * Unlike the profile routes, this route takes the BaseViewModel from its constructor. It does not
 * resolve one on each invocation.
 */
internal class AppNavHostLambda80(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        integer: Int
    ) {
        requestFullScreen(false, composer, 6, 0)
        // The held baseViewModel goes into the third slot, and the flag 0x240 goes with it.
        SettingScreen(
            null,
            navController,
            baseViewModel,
            composer,
            0x240,
            1
        )
    }
}
