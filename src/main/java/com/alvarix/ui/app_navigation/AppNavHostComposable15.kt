/*
 * Displays the postcode instruction screen for its route. The operator invoke lets the instance
 * act as the destination content function, and nothing from the back stack entry or animation
 * scope is read, so only the navigation controller is forwarded.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.postcode.postcode_instruction.PostCodeInstruction

internal class AppNavHostComposable15(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        PostCodeInstruction(
            navController = navController
        )
    }
}
