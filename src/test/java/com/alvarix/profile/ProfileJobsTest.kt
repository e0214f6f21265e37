package com.alvarix.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.Postcode
import com.alvarix.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Profile jobs as a seeded user of their own reaches them (the demo user's state stays as other tests expect it). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val prefs get() = MyApp.ourInstance.myPreferences

    private fun waitFor(text: String) =
        rule.waitUntil(30000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    private fun toast(text: String) = rule.waitUntil(30000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

    private fun field(hint: String) = rule.onNode(hasSetTextAction() and hasText(hint))

    // Signed in as the given seeded user, then home through the profile form's Skip, the profile tab and the menu item.
    private fun openFromProfile(email: String, item: String) {
        TestBackend.backend
        val user = runBlocking { NetworkModule.provideUserManagementRepo().callLoginApi(email, "Demo1234", "").data as User }
        prefs.run {
            skipIntro(true)
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
        }
        TestBackend.launch()
        waitFor("Skip")
        rule.onNodeWithText("Skip").performClick()
        waitFor("All Restaurants")
        rule.onAllNodes(isSelectable()).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        waitFor("Loyalty Points")
        rule.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        rule.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        rule.onNodeWithText(item).performScrollTo().performClick()
        rule.waitForIdle()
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
        waitFor("New Address")
        tap("New Address")
        field("Enter Post Code").performTextInput("B15 2TT")
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("B15 2TT"))).performClick()
        waitFor("Edgbaston Park Road")
        field("Enter House No./Name").performTextInput("Flat 2")
        tap("Save Address")
        waitFor("Flat 2, ")
        rule.onNode(hasContentDescription("Delete")).performClick()
        tap("Delete")
        rule.waitUntil(30000) { rule.onAllNodesWithText("Flat 2, ", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun cardIsAddedThroughStripeThenDeleted() {
        openFromProfile(PROFILE, "Wallet")
        waitFor("Add new card")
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

    @Test
    fun loyaltyPointsShowTheCodeAndEmptyReferralHistory() {
        openFromProfile(PROFILE, "Loyalty Points")
        waitFor("30 / 100")
        waitFor("PROF12")
        tap("Referral history")
        waitFor("No Referrals")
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
