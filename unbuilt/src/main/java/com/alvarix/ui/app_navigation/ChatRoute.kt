package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.chat.ChatScreen
import com.alvarix.ui.common_widget.requestFullScreen
import app.transition.u_2

/**
 * Destination wrapper for chat. Only the navigation controller is passed to the screen.
 */
internal class ChatRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        composable: u_2,
        entry: NavBackStackEntry
    ){

        // Runs on every recomposition, before the chat screen is composed.
        requestFullScreen(false)
        ChatScreen(
            navController = navController
        )
    }
}
