/*
 * Shows the password change success screen. It derives a from-basket flag from the "FROM_BASKET"
 * string argument and passes that flag and the controller on.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.password_success.ChangePasswordSuccess

internal class AppNavHostComposable13(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Kotlin's String?.toBoolean() is true only for "true" in any letter case. For example,
        // "TRUE" gives true, while "yes", "1" or an absent argument give false.
        val fromBasket = entry.arguments?.getString("FROM_BASKET").toBoolean()
        requestFullScreen(false)
        ChangePasswordSuccess(
            navController = navController,
            fromBasket = fromBasket
        )
    }
}
