/*
 * Drives the partner sign-up wizard end to end through Compose test actions under Robolectric,
 * against TestBackend's backend. Each test signs in, launches the app, waits for the home screen's
 * "Birmingham" and then jumps to a wizard route through the activity's NavController. The helpers
 * chain: tap waits through waitFor, clicks the first matching clickable node and waits for idle,
 * while type finds an editable field by its hint. The first test ends by reading the backend's
 * last recorded lead. The second reads the wizard's model from the current back-stack entry's
 * arguments.
 */
package com.alvarix.become_partner

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.navController
import java.io.ByteArrayInputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** The partner wizard, opened by MainActivity's NavController (nothing in the app leads to it), through to the lead the stand-in takes. */
@RunWith(RobolectricTestRunner::class)
class PartnerSubmitTest {
    /**
     * An empty rule: the activity comes from TestBackend.launch, and the rule only finds and
     * drives its Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Polls for up to 30 seconds for any node whose text contains the string. On timeout it prints
     * every root's full semantics tree before rethrowing, so a failed step shows what was on
     * screen.
     */
    private fun waitFor(text: String) = try {
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e }

    /**
     * waitFor accepts a substring, but the click needs whole-text equality plus a click action, so
     * a label also shown as plain text is not the node clicked.
     */
    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * The editable node is matched by text equal to the hint it shows while empty; onNode throws
     * if none or several match.
     */
    private fun type(hint: String, text: String) = compose.onNode(hasSetTextAction() and hasText(hint)).performTextInput(text)

    @Test
    fun theWizardSendsTheLeadWithTheLookedUpCompanyPostcode() {
        TestBackend.signIn()
        val app = TestBackend.launch()
        waitFor("Birmingham")
        // The wizard is entered directly by route; the test reaches it this way rather than
        // through any screen of the app.
        app.onActivity { it.navController().navigate("BecomePartnerScreen") }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // the intro takes no tap within a second of the clock's start
        tap("Get Started")
        // Each Continue waits for its own button, so the four taps only advance as each page
        // appears.
        repeat(4) { tap("Continue") }
        // The restaurant's own details, its postcode looked up.
        tap("Select Company Type")
        tap("Limited Company")
        tap("Confirm")
        type("Enter company name", "Spice Hut Ltd")
        type("Enter building number/name", "12")
        type("Enter business postcode", "B4 7SL")
        // The lookup's answer is awaited as a text joining the postcode and a street.
        tap("Lookup Address")
        waitFor("B4 7SL, High Street")
        tap("Next")
        // A trading name of its own, at the looked-up postcode that CompanyInfoScreen stores.
        tap("Is the trading name different from company name?")
        type("Enter Company Name", "Spice Hut")
        type("Enter Registered Building Number", "7")
        type("Enter trading business postcode", "B15 2TT")
        tap("Lookup Address")
        waitFor("B15 2TT, Edgbaston Park Road")
        tap("Next")
        tap("Select Cuisines")
        tap("Indian")
        tap("Select number of locations")
        tap("1")
        tap("Select")
        tap("We provide delivery & collection")
        tap("Confirm")
        tap("Next")
        type("Enter your first name", "Ann")
        type("Enter your last name", "Lee")
        type("Enter your email address", "ann@spice.example")
        type("Enter your phone number", "07700900321")
        tap("Next")
        tap("Select")
        tap("Next")
        // The logo, as the system's file chooser hands it back.
        val logo = Uri.parse("content://media/external/images/logo.png")
        // The app reads these three bytes when it opens the returned Uri; their content plays no
        // part in the checks.
        shadowOf(MyApp.ourInstance.contentResolver).registerInputStream(logo, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        tap("Browse File")
        // The chooser intent the app started is answered at once with RESULT_OK and the logo's
        // Uri.
        app.onActivity { shadowOf(it).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(logo)) } }
        // The upload counts as done once a name containing chat_upload_ shows.
        waitFor("chat_upload_")
        tap("Next")
        tap("Next")
        // Found by substring, since tap only clicks a whole-text match and the agreement text is
        // longer.
        compose.onAllNodes(hasText("you acknowledge that you have read", substring = true) and hasClickAction()).onFirst().performClick() // the agreement's box
        tap("Confirm & submit")
        tap("Confirm")
        waitFor("Thank You!")
        // Trading details win for the company fields: building 7 joined with the looked-up street
        // gives "7, Edgbaston Park Road". The company's own postcode is kept as
        // restaurant_postcode.
        assertEquals(listOf("B15 2TT", "7, Edgbaston Park Road", "B4 7SL"),
            listOf("company_postcode", "company_first_address", "restaurant_postcode").map { TestBackend.backend.lastPartner(it) })
    }

    @Test
    fun detailsTypedAfterTheLookUpGoOnAndEmptyTradingDetailsAreRefused() {
        TestBackend.signIn()
        val app = TestBackend.launch()
        waitFor("Birmingham")
        // Starts at the lookup route, skipping the intro, its clock wait and the Continue pages.
        app.onActivity { it.navController().navigate("CheckForLookUpScreen") }
        type("Enter business postcode", "B4 7SL")
        tap("Lookup Address")
        waitFor("B4 7SL, High Street")
        tap("Select Company Type")
        tap("Limited Company")
        tap("Confirm")
        type("Enter company name", "Spice Hut Ltd")
        type("Enter building number/name", "12")
        tap("Next")
        tap("Is the trading name different from company name?")
        // Next with the trading fields left empty must raise the validation message instead of
        // moving on.
        tap("Next")
        waitFor("Please enter company name")
        // The argument holds the model as a JSON string. Substring checks require the company type
        // and name, and the building number typed after the lookup, to be in it; the whole string
        // is the failure message.
        app.onActivity { activity ->
            val partner = activity.navController().currentBackStackEntry!!.arguments!!.getString("Become_Partner_Model")!!
            assertTrue(partner, listOf("Limited Company", "Spice Hut Ltd", "\"building_no\":\"12\"").all { it in partner })
        }
    }
}
