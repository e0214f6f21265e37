/*
 * Send handler that passes the typed text and both ids to the view model with fixed type and admin
 * values, then clears the input and raises a flag in shared state.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import com.alvarix.viewmodel.OrderHelpChatViewmodel

private class SendMessageClick(
    private val viewModel: OrderHelpChatViewmodel,
    private val orderId: Int?,
    private val restaurantId: Int?,
    private val sendMessageInput: MutableState<String>,
    private val callSendMsg: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.sendMessage(
            text = sendMessageInput.value,
            orderId = orderId.toString(),
            restaurantId = restaurantId.toString(),
            type = "0",
            admin = 0,
            file = null
        )
        // Cleared only after the text above has been read for the call.
        sendMessageInput.value = ""
        callSendMsg.value = true
    }
}
