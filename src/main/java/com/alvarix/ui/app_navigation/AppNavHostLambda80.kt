/*
 * Shows the settings destination with full-screen off, giving SettingScreen the controller and a
 * BaseViewModel held by this class.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.setting.SettingScreen

/**
 * Unlike the profile destinations, the BaseViewModel comes from the constructor rather than from
 * hiltViewModel here, so SettingScreen uses whatever instance the creator of this class holds.
 */
internal class AppNavHostLambda80(
    private val navController: NavHostController,
    private val baseViewModel: BaseViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        SettingScreen(navController = navController, baseViewModel = baseViewModel)
    }
}
