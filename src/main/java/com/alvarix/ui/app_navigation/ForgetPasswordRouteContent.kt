/*
 * Shows the forgot-password screen within the shared-transition scope. It reads a FROM_BASKET flag
 * from the back-stack entry and passes it on together with the animation scope.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.forget_password.ForgetPassword

class ForgetPasswordRouteContent(
    private val transition: SharedTransitionScope,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // If the entry has no arguments bundle, this is null, and the call below turns it into
        // false. A missing key also yields false.
        val fromBasket = backStackEntry.arguments?.getBoolean("FROM_BASKET", false)
        requestFullScreen(false)
        // ForgetPassword is an extension on SharedTransitionScope, so it is called on the stored
        // scope to take part in shared-element transitions.
        transition.ForgetPassword(
            navController = navController,
            animatedVisibilityScope = animatedVisibilityScope,
            fromBasket = fromBasket ?: false
        )
    }
}
