/*
 * Builds the lazy list content for restaurant chat messages, with one row per message. Clicking a
 * row serializes that message to JSON with Gson and navigates to the order help chat route,
 * passing the JSON as a URI-encoded query argument.
 */
package com.alvarix.ui.chat

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.ui.app_navigation.NavigationItem

/**
 * Rows get no key, so Compose identifies each item by its position, and a row reads its message
 * from the list by index.
 */
fun chatToRestaurantLazyContent(
    list: List<RestaurantChatMessage>,
    navController: NavController
): LazyListScope.() -> Unit = {
    items(
        count = list.size,
        key = null,
        contentType = { null },
        itemContent = { index ->
            ChatRestaurantListRow(
                model = list[index],
                onItemClick = { message ->
                    // The message is passed to the help chat route as encoded JSON
                    val jsonOrder = Gson().toJson(message)
                    navController.navigate(
                        NavigationItem.OrderHelpChat.route + "?RESTAURANT_CHAT_MESSAGE=${Uri.encode(jsonOrder)}"
                    )
                })
        })
}
