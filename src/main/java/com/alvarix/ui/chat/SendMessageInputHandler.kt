/*
 * Text-field change handler that writes each new value into the shared input state.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

internal class SendMessageInputHandler(
    private val sendMessageInput: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        sendMessageInput.value = text
    }
}
