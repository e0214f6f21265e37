package com.alvarix.profile

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.test.core.app.ActivityScenario
import com.alvarix.TestBackend
import com.alvarix.navController
import com.alvarix.base.MainActivity
import com.alvarix.chat.signUpOwnUser
import com.alvarix.model.AddressModel
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.Postcode
import com.alvarix.model.User
import com.alvarix.ui.theme.PrimaryColor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Profile jobs as a seeded user or a new account of their own reaches them (the demo user's state stays as other tests expect it). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val prefs get() = MyApp.ourInstance.myPreferences

    private fun waitFor(text: String) = try {
        rule.waitUntil(30000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { println(rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e }

    /** Waits, as a user does, for the loading spinner to go. */
    private fun spinnerGone() = rule.waitUntil(30000) { rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    private fun tapButton(text: String) {
        waitFor(text)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNode(hasText(text) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    private fun toast(text: String) = rule.waitUntil(30000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

    private fun field(hint: String) = rule.onNode(hasSetTextAction() and hasText(hint))

    // "New Address", its postcode typed and looked up.
    private fun lookUpNewAddress(postcode: String, street: String) {
        tap("New Address")
        field("Enter Post Code").performTextInput(postcode)
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText(postcode))).performClick()
        waitFor(street)
    }

    private val repo get() = TestBackend.backend.let { NetworkModule.provideUserManagementRepo() }

    // Signed in as the given user, home through the profile form's Skip.
    private fun openHome(user: User): ActivityScenario<MainActivity> {
        prefs.run {
            skipIntro(true)
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
        }
        val activity = TestBackend.launch()
        waitFor("Skip")
        rule.onNodeWithText("Skip").performClick()
        waitFor("All Restaurants")
        return activity
    }

    // Signed in as the given seeded user, then home, the profile tab and the menu item.
    private fun openFromProfile(email: String, item: String) =
        openFromProfile(runBlocking { repo.callLoginApi(email, "Demo1234", "").data as User }, item)

    private fun openFromProfile(user: User, item: String) {
        openHome(user)
        profileTab()
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        rule.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText(item).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun profileTab() {
        rule.onAllNodes(isSelectable()).onLast().performClick()
        waitFor("Loyalty Points")
    }

    private fun newAccount() = signUpOwnUser("profile.${System.nanoTime() % 10_000_000}@alvarix.example").first

    /** The route that MainActivity's graph registers and nothing leads to, opened by its NavController (the observer it keeps on the activity's lifecycle). */
    private fun ActivityScenario<MainActivity>.navigate(route: String) = onActivity { it.navController().navigate(route) }

    @Test
    fun reservationsAndDineInShowOnTheFirstSession() {
        // A complete profile: the splash leads to the branches, and Birmingham's menu keeps its restaurant for the profile.
        prefs.saveLoggedInUser(newAccount().apply { mobile = "07700900777" })
        TestBackend.launch()
        waitFor("Birmingham")
        rule.onAllNodesWithText("Birmingham", substring = true).onFirst().performClick()
        rule.waitForIdle()
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        waitFor("Onion Bhaji")
        // As a user waits for the menu's spinner: its restaurant, whose booking and dine-in the profile's rows follow, is kept then.
        spinnerGone()
        profileTab()
        waitFor("Reservations")
        waitFor("Dine In History")
    }

    @Test
    fun creditTopUpOfAnotherAmountIsPaidByCardAndShowsInTheBalance() {
        val user = newAccount()
        runBlocking {
            repo.callSaveCard(hashMapOf("customer_id" to user.id.toString(), "stripe_token_id" to "pm_card_visa", "stripe_customer_id" to "cus_credit",
                "card_number" to "4242", "card_brand" to "Visa", "exp_month" to "12", "exp_year" to "2030"))
        }
        openHome(user).navigate("CreditScreen")
        waitFor("£ 0.00")
        // "Other" before an amount is added counts as nothing.
        tap("Other")
        tapButton("Add Funds")
        toast("Minimum wallet amount should be £5.00")
        field("Add amount").performTextInput("35")
        tap("Add")
        tap("Select Other Method")
        tap("**** 4242")
        tap("Continue")
        tapButton("Add Funds")
        toast("Card authentication failed, Please retry")
        PaymentLauncher.paid = true
        try {
            tapButton("Add Funds")
            // The new transaction is under the add-funds card: the list is scrolled to it.
            rule.waitUntil(30000) {
                rule.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
                rule.onAllNodesWithText("+£ 35.00").fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            PaymentLauncher.paid = false
        }
        rule.waitUntil(30000) { rule.onAllNodesWithText("£ 35.00").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(35f, prefs.getLoggedInUser()?.wallet_amount)
    }

    @Test
    fun accountDetailsSaveTheName() {
        openFromProfile(PROFILE, "Account details")
        waitFor("Account Details")
        rule.onNode(hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and hasText("Pat"))).performClick()
        rule.onNode(hasSetTextAction() and hasText("Pat")).performTextReplacement("Patricia")
        tap("Save")
        // Saved, the sheet closes back to the profile, whose header and refresh show the new name.
        waitFor("Patricia Profile")
    }

    /** A social sign-in may change its email: a Save the stand-in refuses (the address is taken), then one it takes. */
    @Test
    fun accountDetailsTakeASaveAfterARefusedOne() {
        val n = System.nanoTime() % 10_000_000
        val user = runBlocking {
            (repo.performSocialLogin("Sol", "sol$n@alvarix.example", "", "social$n").data as User).also { prefs.saveLoggedInUser(it) }
            repo.updateProfile(hashMapOf("phone_number" to "07700900888")).data as User
        }
        openFromProfile(user, "Account details")
        waitFor("sol$n@alvarix.example")
        field("sol$n@alvarix.example").performTextReplacement(PROFILE)
        tap("Save")
        toast("This email is already registered")
        field(PROFILE).performTextReplacement("sol.new$n@alvarix.example")
        tap("Save")
        rule.waitUntil(30000) { rule.waitForIdle(); prefs.getLoggedInUser()?.username == "sol.new$n@alvarix.example" }
    }

    /** The profile form after sign-in, the same way: refused, then taken, it goes on home. */
    @Test
    fun theProfileFormTakesASaveAfterARefusedOne() {
        val user = newAccount()
        prefs.saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
        TestBackend.launch()
        waitFor("Skip")
        field(user.username!!).performTextReplacement(PROFILE)
        field("Enter your phone number").performTextInput("07700900555")
        tapButton("Save")
        toast("This email is already registered")
        field(PROFILE).performTextReplacement("new.${user.username}")
        tapButton("Save")
        waitFor("All Restaurants")
        assertEquals("new.${user.username}", prefs.getLoggedInUser()?.username)
    }

    @Test
    fun wrongCurrentPasswordShowsTheServersMessage() {
        openFromProfile(PROFILE, "Account details")
        waitFor("Change Password")
        rule.onNodeWithText("Change Password").performScrollTo().performClick()
        waitFor("Enter current password")
        field("Enter current password").performTextInput("Wrong999")
        field("Enter new password").performTextInput("Fresh1234")
        field("Confirm new password").performTextInput("Fresh1234")
        // The sheet's button reads "Change password"; "Change Password" is the link under the sheet.
        rule.onNodeWithText("Change password").performClick()
        toast("Current password is incorrect")
    }

    @Test
    fun notificationPreferencesAreSaved() {
        openFromProfile(PROFILE, "Settings")
        waitFor("Notifications")
        tap("Notifications")
        waitFor("Push Notifications")
        rule.onAllNodesWithText("When order is placed")[0].performClick()
        tap("Save")
        // Saved, the screen closes back to the settings; placed orders now notify by SMS (2) and email (4), no longer by push (1).
        waitFor("Delete Account")
        assertEquals("6", prefs.getLoggedInUser()?.order_place)
    }

    @Test
    fun addressIsAddedByPostcodeThenDeleted() {
        openFromProfile(PROFILE, "Saved addresses")
        lookUpNewAddress("B15 2TT", "Edgbaston Park Road")
        // A second look-up fills the line anew.
        field("B15 2TT").performTextReplacement("WS1 1AA")
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("WS1 1AA"))).performClick()
        waitFor("Park Street,Walsall")
        field("Enter House No./Name").performTextInput("Flat 2")
        tap("Other")
        tap("Save Address")
        waitFor("Flat 2, Park Street")
        val saved = runBlocking { repo.callFetchAddressApi("3", prefs.getLoggedInUser()?.id.toString()).data as List<*> }
        assertEquals("Other", saved.map { it as AddressModel }.single { it.flatNo == "Flat 2" }.title)
        // A second address in the same visit waits for its own answer: it is listed and made current.
        lookUpNewAddress("B15 2TT", "Edgbaston Park Road")
        field("Enter House No./Name").performTextInput("Flat 3")
        // Refused, the address is not stored: two are listed below, not three.
        rule.onNode(hasSetTextAction() and hasText("Edgbaston Park Road", substring = true)).performTextReplacement(" ")
        tap("Save Address")
        toast("Please enter the address")
        field(" ").performTextReplacement("Edgbaston Park Road")
        tap("Save Address")
        waitFor("Flat 3, Edgbaston Park Road")
        assertEquals("Flat 3", prefs.getCurrentAddress()?.flatNo)
        for (left in 1 downTo 0) {
            rule.onAllNodes(hasContentDescription("Delete")).onFirst().performClick()
            tap("Delete")
            rule.waitUntil(30000) { rule.onAllNodes(hasContentDescription("Delete")).fetchSemanticsNodes().size == left }
        }
    }

    @Test
    fun anEditKeepsTheTitleAndThePlaceAndDefaultIsKept() {
        val user = newAccount()
        val id = runBlocking {
            repo.callSaveAddressApi("1 Test Row", user.id.toString(), "Flat 9", "Work", "B1 1BB", "52.4800", "-1.8950").data as AddressModel
        }.id
        openFromProfile(user, "Saved addresses")
        waitFor("Flat 9, ")
        tap("Default")
        assertEquals(id, prefs.getCurrentAddress()?.id)
        rule.onNode(hasContentDescription("Edit")).performClick()
        waitFor("Edit Address")
        field("Flat 9").performTextReplacement("Flat 10")
        tapButton("Save Changes")
        waitFor("Flat 10, ")
        // A second edit in the same visit waits for its own answer: the stand-in's refusal keeps the sheet open.
        rule.onNode(hasContentDescription("Edit")).performClick()
        waitFor("Edit Address")
        field("1 Test Row").performTextReplacement(" ")
        tapButton("Save Changes")
        toast("Please enter the address")
        field(" ").performTextReplacement("1 Test Row")
        field("Flat 10").performTextReplacement("Flat 11")
        tapButton("Save Changes")
        waitFor("Flat 11, ")
        // Still where it was: Birmingham delivers to it.
        val saved = runBlocking { repo.callFetchAddressApi("3", user.id.toString()).data as List<*> }.single() as AddressModel
        assertEquals(listOf("Work", "52.4800", "delivery_available"), listOf(saved.title, saved.latitude, saved.delivery_status))
        // Left and opened again, it is still marked as the default.
        rule.onNode(hasContentDescription("Back")).performClick()
        tap("Saved addresses")
        waitFor("Flat 11, ")
        val mark = mutableListOf<TextLayoutResult>().also { rule.onNodeWithText("Default").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        assertEquals(PrimaryColor, mark.single().layoutInput.style.color)
    }

    /** A Save whose look-up failed waits for the next Save: the right postcode, looked up by its button, fills the line and saves nothing itself. */
    @Test
    fun aLookUpAfterAFailedSaveSavesNothingByItself() {
        val user = newAccount()
        openFromProfile(user, "Saved addresses")
        tap("New Address")
        field("Enter Post Code").performTextInput("ZZ9 9ZZ")
        field("Enter House No./Name").performTextInput("Flat 4")
        field("Enter Address").performTextInput("1 Any Road")
        tap("Save Address")
        toast("Please enter valid postcode")
        field("ZZ9 9ZZ").performTextReplacement("B15 2TT")
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("B15 2TT"))).performClick()
        waitFor("Edgbaston Park Road")
        field("Flat 4").performTextReplacement("Flat 5")
        tap("Save Address")
        waitFor("Flat 5, Edgbaston Park Road")
        val saved = runBlocking { repo.callFetchAddressApi("3", user.id.toString()).data as List<*> }
        assertEquals(listOf("Flat 5"), saved.map { (it as AddressModel).flatNo })
    }

    @Test
    fun cardIsAddedThroughStripeThenDeleted() {
        openFromProfile(PROFILE, "Wallet")
        waitFor("Add new card")
        // As a user waits for the card list's spinner, which takes the taps while it shows.
        spinnerGone()
        tap("Add new card")
        waitFor("Enter your card details")
        field("Cardholders name").performTextInput("Pat Profile")
        field("Card number").performTextInput("4242424242424242")
        field("Expiry date").performTextInput("1230")
        field("CVV").performTextInput("123")
        tap("Save")
        waitFor("\u2022\u2022\u2022\u2022 4242")
        rule.onNodeWithText("Pat Profile", substring = true).performSemanticsAction(SemanticsActions.OnLongClick)
        rule.onNode(hasContentDescription("Delete")).performClick()
        tap("Delete")
        rule.waitUntil(30000) { rule.onAllNodesWithText("4242", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** The card list's request failing (its server gone once the profile is open): the wallet is left without the loading overlay. */
    @Test
    fun aFailedCardListLeavesNoLoadingOverlay() = TestBackend.ownBackend { backend ->
        openHome(runBlocking { repo.callLoginApi(PROFILE, "Demo1234", "").data as User })
        profileTab()
        backend.stop()
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        rule.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText("Wallet").performScrollTo().performClick()
        waitFor("Add new card")
        spinnerGone()
    }

    @Test
    fun loyaltyPointsShowTheCodeAndEmptyReferralHistory() {
        openFromProfile(PROFILE, "Loyalty Points")
        waitFor("30 / 100")
        waitFor("PROF12")
        tap("Referral history")
        waitFor("No Referrals")
    }

    /** Facebook's share button on a device without Facebook: the system's chooser opens with the message. */
    @Test
    fun sharingTheCodeToAnAppNotInstalledOpensTheChooser() {
        openFromProfile(PROFILE, "Loyalty Points")
        waitFor("PROF12")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } })
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))
            .onFirst().performScrollTo().performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(true, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)?.contains("PROF12"))
    }

    @Test
    fun deletedAccountGoesBackToAuthSelection() {
        openFromProfile("leaving@alvarix.example", "Settings")
        waitFor("Delete Account")
        tap("Delete Account")
        waitFor("This will erase all your data")
        tap("Delete")
        waitFor("Sign up")
        assertNull(prefs.getLoggedInUser())
    }

    private companion object {
        const val PROFILE = "profile@alvarix.example"
    }
}
