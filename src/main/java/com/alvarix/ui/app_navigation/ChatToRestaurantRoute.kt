/*
 * Shows the chat-to-restaurant destination. The stored NavHostController is passed to
 * ChatToRestaurantScreen after requestFullScreen(false) is called on each composition.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.ui.chat.ChatToRestaurantScreen
import com.alvarix.ui.common_widget.requestFullScreen
import androidx.compose.animation.AnimatedContentScope

internal class ChatToRestaurantRoute(
    private val navController: NavHostController
) {

    /**
     * The two parameters match the animation scope and back-stack entry that a Compose Navigation
     * destination supplies.
     */
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry
    ){

        requestFullScreen(false)
        ChatToRestaurantScreen(
            navController = navController
        )
    }
}
