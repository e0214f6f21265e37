/*
 * Composable route that reads the emailAddress, userId and FROM_BASKET arguments, calls
 * requestFullScreen(false) and shows VerifyCode. VerifyCode is called as an extension on the
 * stored SharedTransitionScope and receives this route's AnimatedContentScope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.verify_code.VerifyCode

internal class VerifyCodeRoute(
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Missing emailAddress or userId fall back to an empty string, so VerifyCode never
        // receives null for either.
        val emailAddress = navBackStackEntry.arguments?.getString("emailAddress") ?: ""
        val userId = navBackStackEntry.arguments?.getString("userId") ?: ""
        // Only "true" in any letter case gives true; a missing or other value gives false.
        val fromBasket = java.lang.Boolean.parseBoolean(
            navBackStackEntry.arguments?.getString(
                "FROM_BASKET"
            )
        )
        requestFullScreen(false)
        sharedTransitionScope.VerifyCode(navController, scope, fromBasket = fromBasket, emailAddress = emailAddress, userId = userId)

    }
}
