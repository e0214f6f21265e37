package com.alvarix.orders

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.alvarix.TestBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitText(t: String, substring: Boolean = false) = try {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(t, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { dump(); throw e }

    private fun tap(t: String, substring: Boolean = false) {
        waitText(t, substring)
        compose.onAllNodesWithText(t, substring).onFirst().performClick()
        compose.waitForIdle()
    }

    private fun basketTab() {
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
        compose.waitForIdle()
    }

    private fun dump() = println(compose.onAllNodes(isRoot()).printToString())

    @Test
    fun basketCheckoutOpensCheckout() {
        TestBackend.signIn()
        TestBackend.launch()
        tap("Birmingham")
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        waitText("Onion Bhaji")
        compose.onAllNodesWithText("+").onFirst().performClick()
        compose.waitForIdle()
        basketTab()
        tap("Collection")
        tap("Checkout", substring = true)
        waitText("Place Order")
    }
}
