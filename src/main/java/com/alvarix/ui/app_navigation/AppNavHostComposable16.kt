/*
 * Displays the postcode screen for its route. An operator invoke makes the instance usable as
 * destination content. Neither the entry's arguments nor the animation scope are used, and the
 * held controller is the only thing handed to PostCode.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.postcode.postcode.PostCode

internal class AppNavHostComposable16(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        requestFullScreen(false)
        PostCode(
            navController = navController
        )
    }
}
