/*
 * On a tap, the handler hands the order at index to sendOrderMessage and sends a summary text with
 * type "0". It then raises the flag that asks for the order-question call.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import com.alvarix.model.Message
import com.alvarix.viewmodel.ChatViewmodel

/**
 * Handles clicks on order history messages.
 */
class OrderHistoryClickHandler(
    private val viewmodel: ChatViewmodel,
    private val callGetOrderQuestionApi: MutableState<Boolean>,
) {
    operator fun invoke(model: Message, index: Int) {
        viewmodel.sendOrderMessage(model.orderhistory!![index])
        // For order_number 12 at a restaurant named Cafe, the text is "Order #12  Cafe"; a null
        // restaurant appends "null".
        viewmodel.sendMessage(
            "Order #" + model.orderhistory!![index].order_number + "  " + model.orderhistory!![index].restaurant?.restaurant_name,
            null,
            "0"
        )
        callGetOrderQuestionApi.value = true
    }
}
