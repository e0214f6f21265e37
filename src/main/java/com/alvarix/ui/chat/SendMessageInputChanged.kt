/*
 * Text-change callback that writes each new input string into shared state, replacing the previous
 * value.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

private class SendMessageInputChanged(
    private val sendMessageInput: MutableState<String>
) : (String) -> Unit {
    override fun invoke(message: String) {
        sendMessageInput.value = message
    }
}
