/*
 * Tests the support chat opened by a launch extra naming the chat destination. Its top-level
 * helpers are imported by other test classes too. signUpOwnUser creates a fresh user, stores it as
 * logged in and can place one pickup order so order help has something to list. waitForText and
 * send wait on Compose semantics with 30-second limits. The tests cover a quick reply with its
 * closing choices, order help through to a typed message, and free text answered by an advisor
 * through the backend, then rated and closed.
 */
package com.alvarix.chat

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A user of the test's own, signed in as the login screen keeps it, so that other tests' orders don't change its answers. */
internal fun signUpOwnUser(email: String, withOrder: Boolean = false): Pair<User, Int?> = runBlocking {
    // Read before the repository is used, so the backend is obtained first.
    TestBackend.backend
    val repo = NetworkModule.provideUserManagementRepo()
    // Fixed emails, so each test passes its own to avoid sharing a user with another test.
    val user = repo.userSignUpApiCall("Chat", email, "Secret12", "", "", "").data as User
    MyApp.ourInstance.myPreferences.run { skipIntro(true); saveLoggedInUser(user) }
    // With withOrder, places one pickup order for restaurant 3: three Onion Bhaji at 4.0, total
    // 12.00. The returned id string becomes an Int, and the call throws if it is missing.
    user to if (!withOrder) null else (repo.callPlaceOrder(hashMapOf("restaurant_id" to "3", "order_type" to "pickup", "order_grand_total" to "12.00",
        "carts" to """[{"menu_id": 101, "restaurant_id": 3, "menu_name": "Onion Bhaji", "quantity": 3, "menu_price": 4.0}]""")).data as PlaceOrderResponse).id!!.toInt()
}

/** Waits for the text in a shown message, not in the field where it was typed. */
internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

/** Types into the chat's field and taps the button beside it (it has no label). */
internal fun ComposeTestRule.send(text: String) {
    waitUntil(30_000) { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasSetTextAction()).performTextInput(text)
    // The field's bounds are read once, after typing, to find the button on its row.
    val field = onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
    // Once enabled (the typed text is in), by its click action: a touch while the keyboard comes up can be lost.
    val buttons = onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and isEnabled())
    // Index of the first enabled button whose centre lies vertically within the field, or -1 while
    // none does yet.
    val send = { buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in field.top..field.bottom } }
    waitUntil(30_000) { send() >= 0 }
    // The index is computed again here, so the list is read as it stands after the wait.
    buttons[send()].performSemanticsAction(SemanticsActions.OnClick)
}

/** Support chat, opened as a chat notification opens it. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun openChatAndTap(question: String) {
        // The extra the launch receives names the chat window, as a notification's tap would.
        TestBackend.launch("destination" to "alrovik_chat_window")
        compose.waitForText(question)
        compose.onNodeWithText(question).performClick()
    }

    @Test
    fun aQuickReplyIsAnswered() {
        signUpOwnUser("chat.faq@alvarix.example")
        openChatAndTap("Delivery times")
        compose.waitForText("Deliveries usually take 45 minutes.")
        compose.waitForText("My order is late")
        // An answer with no further questions offers the closing choices.
        compose.onNodeWithText("My order is late").performClick()
        compose.waitForText("Sorry! Please use order help so the restaurant can check.")
        compose.waitForText("Support advisor")
    }

    @Test
    fun helpWithAnOrderOffersTheUsersOrders() {
        signUpOwnUser("chat.orders@alvarix.example", withOrder = true)
        openChatAndTap("Help with an order")
        compose.waitForText("Sorry to hear you’ve been having trouble with your order. Please select which order you need help with.")
        // Each step waits for its text, then the shadow clock is moved two seconds on before the
        // tap.
        for (step in listOf("Help with this order", "Order is late", "Click here to add your message")) {
            compose.waitForText(step)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            compose.onNodeWithText(step).performClick()
        }
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("It came an hour late")
        compose.onNodeWithText("Submit Message").performClick()
        compose.waitForText("It came an hour late")
        compose.waitForText("Continue without image/video")
    }

    @Test
    fun anAdvisorAnswersFreeTextAndTheChatClosesWithARating() {
        val user = signUpOwnUser("chat.advisor@alvarix.example").first
        openChatAndTap("Help with an order")
        compose.waitForText("Support advisor")
        compose.onNodeWithText("Support advisor").performClick()
        compose.send("Can I change my address?")
        compose.waitForText("Can I change my address?")
        // The reply is pushed by the backend for this user; the screen must show it without any
        // tap.
        TestBackend.backend.supportReply(user.id!!, "Yes, tell us the new one.")
        compose.waitForText("Yes, tell us the new one.")
        compose.onNodeWithContentDescription("Menu 2").performClick()
        compose.waitForText("How was your experience with our customer support?")
        compose.onNodeWithContentDescription("Star 4").performClick()
        compose.onNodeWithText("Close Chat").performClick()
        // Closing is confirmed when no node at all, field included, still shows the user's
        // message.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Can I change my address?")).fetchSemanticsNodes().isEmpty() }
    }
}
