/*
 * Robolectric Compose test that logs out from the profile tab. openProfile seeds a user and a
 * postcode in the app's preferences, launches against TestBackend and waits on screen texts, and
 * toEnd scrolls the menu down. The test then confirms the log-out dialog and expects no stored
 * user.
 */
package com.alvarix.profile

import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.model.Postcode
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Polls for up to 30 seconds until some node's text contains the string; waitUntil fails the
     * test if that time runs out.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // Home as a signed-in user reaches it (the profile form's Skip), then the bar's last tab.
    private fun openProfile() {
        val user = TestBackend.signIn()
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
        }
        TestBackend.launch()
        waitFor("Skip")
        rule.onNodeWithText("Skip").performClick()
        waitFor("All Restaurants")
        // Clicks the last selectable node, which is taken to be the bar's last tab; any selectable
        // node laid out after the tabs would change the target.
        rule.onAllNodes(isSelectable()).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        waitFor("Loyalty Points")
    }

    // The menu ends above the bottom bar only once the list is scrolled to its end.
    private fun toEnd() {
        // A ScrollBy of 10000 px overshoots, so the list stops at its end; onNode needs exactly
        // one scrollable node on screen.
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        rule.waitForIdle()
    }

    @Test
    fun logOutAsksThenClearsTheUser() {
        openProfile()
        toEnd()
        rule.onNodeWithText("Log Out").performClick()
        rule.onNodeWithText("Yes, Logout").performClick()
        rule.waitForIdle()
        assertNull(MyApp.ourInstance.myPreferences.getLoggedInUser())
    }
}
