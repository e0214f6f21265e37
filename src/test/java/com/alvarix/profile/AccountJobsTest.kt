/*
 * Drives the app with Robolectric and Compose tests from launch to a profile menu item, then
 * checks that feedback sent from the settings is acknowledged. The helper signs in through
 * TestBackend, stores a postcode and the user, launches, passes the Skip prompt, opens the last
 * tab and scrolls the menu before tapping the item. Each step waits for text on the screen before
 * the next one runs.
 */
package com.alvarix.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.model.Postcode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Polls for up to 30 seconds for any node whose text contains the given text; a timeout throws
     * and fails the test.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // As ProfileTest reaches the profile, then the menu item given.
    private fun openFromProfile(item: String) {
        val user = TestBackend.signIn()
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
        }
        TestBackend.launch()
        waitFor("Skip")
        rule.onNodeWithText("Skip").performClick()
        waitFor("All Restaurants")
        // The last selectable node is taken as the profile tab; the wait for "Loyalty Points"
        // confirms that it opened.
        rule.onAllNodes(isSelectable()).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        waitFor("Loyalty Points")
        // A 10000-pixel scroll reaches the end of the menu before the item itself is scrolled to.
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        rule.waitForIdle()
        // Menu rows ignore taps in the first second of uptime (debounceClickable).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        rule.onNodeWithText(item).performScrollTo().performClick()
        rule.waitForIdle()
    }

    @Test
    fun feedbackIsSentAndThanked() {
        openFromProfile("Settings")
        waitFor("Feedback")
        rule.onNodeWithText("Feedback").performClick()
        waitFor("Share your feedback")
        rule.onNodeWithText("Subject").performClick()
        waitFor("Delivery")
        rule.onNodeWithText("Delivery").performClick()
        rule.waitForIdle()
        // onNode expects exactly one text field on the sheet, so a second field would make this
        // line fail.
        rule.onNode(hasSetTextAction()).performTextInput("Food arrived warm")
        rule.onNodeWithText("Submit Feedback").performClick()
        waitFor("Thank You for the Feedback!")
    }
}
