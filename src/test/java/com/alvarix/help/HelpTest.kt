/*
 * Drives the app under Robolectric against TestBackend to check the profile's Help, FAQ and
 * Settings screens. Each test signs in, launches MainActivity, presses Skip on the profile form,
 * opens the profile, scrolls its menu to the end and taps one row. The two helpers work as a pair:
 * waitFor polls the semantics tree for text, and tap moves the clock on before clicking. The
 * Settings test also searches the activity's view tree for the WebView and checks the address it
 * last loaded.
 */
package com.alvarix.help

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.model.Postcode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @get:Rule val rule = createEmptyComposeRule()

    private lateinit var scenario: androidx.test.core.app.ActivityScenario<com.alvarix.base.MainActivity>

    /**
     * Matches text as a substring, so a label inside a longer text also counts; waitUntil throws
     * once 30 s pass without a match.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // Profile as ProfileTest reaches it, scrolled to the menu's end.
    private fun openProfile() {
        val user = TestBackend.signIn()
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            // The blanked mobile makes launch show the profile form, whose Skip the next steps
            // press.
            saveLoggedInUser(user.apply { mobile = "" })
        }
        scenario = TestBackend.launch()
        waitFor("Skip")
        rule.onNodeWithText("Skip").performClick()
        waitFor("All Restaurants")
        // The index is the fetched count minus one, so the last selectable node in the tree is
        // clicked; the wait for Loyalty Points confirms that the profile opened.
        rule.onAllNodes(isSelectable()).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        waitFor("Loyalty Points")
    }

    // The menu ends above the bottom bar only once scrolled to its end.
    // Rows are debounced on uptime (a click within 1 s of the last is dropped): let the clock run first.
    private fun tap(text: String) {
        // Two seconds are more than the one-second window, so taps made one after another all
        // count.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    private fun openFromProfile(row: String) {
        openProfile()
        // The lambda receives the x and y deltas: 10000 on y scrolls the menu down toward its last
        // rows.
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        rule.waitForIdle()
        tap(row)
        rule.waitForIdle()
    }

    @Test
    fun aHelpCategoryOpensItsAnswers() {
        openFromProfile("Help")
        waitFor("Chat with us")
        waitFor("Orders")
        tap("Orders")
        waitFor("Can I change my order?")
        tap("Can I change my order?")
        waitFor("Ask the restaurant before it accepts the order.")
    }

    @Test
    fun faqShowsTheBackendQuestionsAndExpandsOne() {
        openFromProfile("FAQ")
        waitFor("How do I track my order?")
        waitFor("How do rewards work?")
        tap("Can I cancel an order?")
        waitFor("Contact the restaurant through order help before it is accepted.")
    }

    @Test
    fun aboutUsLinkOpensTheWebView() {
        openFromProfile("Settings")
        waitFor("About Us")
        tap("About Us")
        waitFor("Privacy Policy")
        tap("Privacy Policy")
        // The search is depth-first from the decor view: it returns the view itself if it is a
        // WebView, otherwise the first WebView found among a group's children, in child order.
        scenario.onActivity { a ->
            fun find(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            org.junit.Assert.assertEquals("https://www.food-ordering.example/privacy-policy",
                org.robolectric.Shadows.shadowOf(find(a.window.decorView)).lastLoadedUrl)
        }
    }
}
