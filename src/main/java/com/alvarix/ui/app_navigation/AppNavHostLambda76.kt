/*
 * Composes the edit-profile destination. It reads an optional FROM_LOGIN flag from the entry
 * arguments and passes it to EditProfileScreen with full-screen mode off.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.edit_profile.EditProfileScreen

internal class AppNavHostLambda76(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // getBoolean with default false yields false for a missing key, so null arises only
        // without an arguments bundle; comparing with true below turns that into false.
        val fromLogin = navBackStackEntry.arguments?.getBoolean("FROM_LOGIN", false)
        requestFullScreen(false)
        EditProfileScreen(navController = navController, fromLogin = fromLogin == true)
    }
}
