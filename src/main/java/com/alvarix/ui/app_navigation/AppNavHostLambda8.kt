/*
 * Composes the create-account destination. It reads an optional FROM_BASKET flag from the entry
 * arguments and passes it to CreateAccount with full-screen mode off.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.create_account.CreateAccount

internal class AppNavHostLambda8(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The default false covers a missing key, and a missing arguments bundle yields null,
        // which the comparison with true below maps to false.
        val fromBasket=backStackEntry.arguments?.getBoolean("FROM_BASKET",false)
        requestFullScreen(false)
        CreateAccount(navController, fromBasket = fromBasket==true)

    }
}
