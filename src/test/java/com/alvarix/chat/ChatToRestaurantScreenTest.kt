package com.alvarix.chat

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Restaurant chats, opened as a restaurant-chat notification opens them. */
@RunWith(RobolectricTestRunner::class)
class ChatToRestaurantScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun selectOrderWithoutAnOrderAsksForOne() {
        TestBackend.signIn()
        TestBackend.launch("destination" to "restaurant_chat")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("You\u2019ve no order selected!")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Select Order")[0].performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Recent Orders")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Select")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Select").performClick()
        compose.waitForIdle()
        assertEquals("Please select an order", ShadowToast.getTextOfLatestToast())
    }
}
