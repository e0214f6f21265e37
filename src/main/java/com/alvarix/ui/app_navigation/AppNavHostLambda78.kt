/*
 * Composes the edit-profile dialog inside the shared transition scope. It turns full-screen off,
 * resolves a Hilt BaseViewModel for this entry, and hands the animation scope, controller and view
 * model to EditProfileDialog.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.edit_profile.EditProfileDialog

internal class AppNavHostLambda78(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        requestFullScreen(false)
        // Resolves the BaseViewModel from the current ViewModelStoreOwner
        val baseViewModel = hiltViewModel<BaseViewModel>()
        // The arguments are positional, so their order must match EditProfileDialog's parameter
        // list: animation scope, controller, then view model.
        sharedTransitionScope.EditProfileDialog(
            animatedContentScope,
            navController,
            baseViewModel
        )
    }
}
