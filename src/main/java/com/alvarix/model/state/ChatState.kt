/*
 * Immutable snapshot of chat state: loading and error flags, visibility flags for the message view
 * and the two question panels, the last message, and lists of messages, questions and orders. Only
 * the general question panel is visible by default.
 */
package com.alvarix.model.state

import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory

data class ChatState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isEnableMessageView: Boolean = false,
    val isQuestionVisible: Boolean = true,
    val isOrderQuestionVisible: Boolean = false,
    val error: String? = null,
    val lastMessage: Message? = null,
    val listOfMessages: List<Message> = emptyList(),
    val listOfQuestions: List<ChatSubQuestion> = emptyList(),
    val listOfOrders: List<OrderHistory> = emptyList()
)
