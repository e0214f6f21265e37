/*
 * Opens the order help chat from a back-stack entry. Two optional arguments arrive as JSON
 * strings, and Gson turns them into an OrderHistory and a RestaurantChatMessage. Each one becomes
 * null when it is missing or empty, and the chat then gets that null.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.ui.chat.OrderHelpChat
import com.alvarix.ui.common_widget.requestFullScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OrderHelpRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // A single Gson instance parses both arguments on each recomposition. JSON that is present
        // but malformed makes Gson throw instead of yielding null.
        val gson = Gson()
        val orderHistoryJson = backStackEntry.arguments?.getString("ORDER_HISTORY")
        // Two cases give null, both without parsing: the key is absent (the let is skipped), or
        // the value is "" (the else branch).
        val orderHistory = orderHistoryJson?.let {
            if (it.isNotEmpty()) {
                // The TypeToken gives Gson the target type. A value such as {} yields an
                // OrderHistory with its fields left at Gson's defaults.
                gson.fromJson<OrderHistory>(it, object : TypeToken<OrderHistory>() {}.type)
            } else {
                null
            }
        }
        
        // Parsed the same way as the order history. Either argument can be null on its own, so the
        // chat may receive one, both or neither.
        val restaurantChatMessageJson = backStackEntry.arguments?.getString("RESTAURANT_CHAT_MESSAGE")
        val restaurantChatMessage = restaurantChatMessageJson?.let {
            if (it.isNotEmpty()) {
                gson.fromJson<RestaurantChatMessage>(it, object : TypeToken<RestaurantChatMessage>() {}.type)
            } else {
                null
            }
        }
        
        requestFullScreen(false)
        OrderHelpChat(
            navController = navController,
            history = orderHistory,
            message = restaurantChatMessage
        )
    }
}
