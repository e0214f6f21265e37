/*
 * Raises the closeChat flag by setting the shared state to true.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

fun CloseChatAction(closeChat: MutableState<Boolean>) {
    closeChat.value = true
}
