package com.alvarix.chat

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.TestBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Support chat, opened as a chat notification opens it: a FAQ quick reply is answered over the chat socket. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun aQuickReplyIsAnswered() {
        TestBackend.signIn()
        TestBackend.launch("destination" to "alrovik_chat_window")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Delivery times")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Delivery times").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Deliveries usually take 45 minutes.")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("My order is late")).fetchSemanticsNodes().isNotEmpty() }
    }
}
