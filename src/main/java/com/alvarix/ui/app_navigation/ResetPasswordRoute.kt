/*
 * Composable route that reads the userId and FROM_BASKET string arguments, calls
 * requestFullScreen(false) and shows ResetPassword with the decoded values and the
 * NavHostController.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.reset_password.ResetPassword

internal class ResetPasswordRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // A missing userId becomes an empty string, never null.
        val userId = navBackStackEntry.arguments?.getString("userId") ?: ""
        // parseBoolean is true only for "true" in any letter case: "TRUE" gives true, while "yes",
        // "1" or a missing argument give false.
        val fromBasket = java.lang.Boolean.parseBoolean(
            navBackStackEntry.arguments?.getString(
                "FROM_BASKET"
            )
        )
        requestFullScreen(false)
        ResetPassword(
            navController = navController,
            userId = userId,
            fromBasket = fromBasket
        )

    }
}
