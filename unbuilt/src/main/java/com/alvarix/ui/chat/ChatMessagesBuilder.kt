/*
 * Adds one chat row to a lazy list for each message in the given state.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.alvarix.model.state.ChatState

private class ChatMessagesBuilder(
    private val state: ChatState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read each time the builder runs, and an empty list adds no rows.
        val messages = state.listOfMessages
        lazyListScope.items(messages) { message ->
            ChatItemRow(
                chatItem = message,
                onItemClick = { _, _ ->
                },
                onItemLongClick = { _, _ ->
                }
            )
        }
    }
}
