package com.alvarix.ui.chat

import H.G_2
import com.alvarix.model.Message
import k0.q_2

class ScrollToEndEffect(
    private val scrollState: G_2,
    private val messageList: q_2<Message>
) {
    suspend fun run() {
        // Targets index messageList.size, one past the last. It suspends, so it needs a coroutine.
        scrollState.a(messageList.size, 0)
    }
}
