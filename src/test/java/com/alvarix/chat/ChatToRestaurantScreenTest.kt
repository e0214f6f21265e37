/*
 * Drives the restaurant-chat screen through Compose UI tests under Robolectric, starting the app
 * with a "restaurant_chat" destination extra. The first test confirms the order picker with
 * nothing chosen and expects a toast. The second test picks an order that it signed up for itself
 * and opens that order's chat. It then goes back to the list and reopens the chat from its row,
 * sends a message, and waits for a reply pushed from the backend. Every wait polls the semantics
 * tree for up to 30 seconds, because each screen fills in from network calls.
 */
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
    /**
     * The empty rule sets no content; the activity started by TestBackend.launch supplies the
     * composition that the rule queries.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun selectOrderWithoutAnOrderAsksForOne() {
        TestBackend.signIn()
        TestBackend.launch("destination" to "restaurant_chat")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("You\u2019ve no order selected!")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Select Order")[0].performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Recent Orders")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Select")).fetchSemanticsNodes().isNotEmpty() }
        // No order row was tapped first, so "Select" has nothing to confirm and the screen answers
        // with a toast instead of opening a chat.
        compose.onNodeWithText("Select").performClick()
        compose.waitForIdle()
        assertEquals("Please select an order", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChosenOrderOpensItsChatAndItsRowOpensItAgain() {
        // The pair's second value is the order id; the !! requires that asking withOrder = true
        // produced one.
        val orderId = signUpOwnUser("chat.restaurant@alvarix.example", withOrder = true).second!!
        val app = TestBackend.launch("destination" to "restaurant_chat")
        compose.waitForText("You\u2019ve no order selected!")
        compose.onAllNodesWithText("Select Order")[0].performClick()
        compose.waitForText("Order #$orderId")
        compose.onNodeWithText("Order #$orderId").performClick()
        compose.onNodeWithText("Select").performClick()
        compose.waitForText("Hi, I've had an issue with my order. Order ORD$orderId", substring = true)
        // Going back leaves the open chat for the list, where the chat shows under the
        // restaurant's name.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Alvarix Birmingham")
        compose.onNodeWithText("Alvarix Birmingham").performClick()
        compose.send("Is it ready?")
        compose.waitForText("Is it ready?")
        // The reply comes from the backend, not from the screen, so seeing it shows that the open
        // chat takes in incoming messages.
        TestBackend.backend.restaurantReply(orderId, "Ready in ten minutes.")
        compose.waitForText("Ready in ten minutes.")
    }
}
