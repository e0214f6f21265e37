/*
 * Wraps authentication screens in a full-size box, drawing an animated background behind the given
 * content and picking the background's screen from the current navigation route.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.alvarix.ui.auth_selection.AnimatedAuthBackground

@Composable
fun AuthAnimatedContainer(
    navController: NavController,
    content: @Composable () -> Unit
) {
    // Read as state, so each back stack change recomposes this container and updates the
    // background.
    val navBackStackEntry by navController.currentBackStackEntryAsState()

    // A null entry, or any route other than login and the literal sign-up pattern, gives the auth
    // selection background.
    val currentScreen = when (navBackStackEntry?.destination?.route) {
        NavigationItem.Login.route -> Screen.LOGIN
        "SIGN_UP/{FROM_BASKET}" -> Screen.SIGN_UP
        else -> Screen.AUTH_SELECTION
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        AnimatedAuthBackground(
            screen = currentScreen
        )
        content()
    }
}
