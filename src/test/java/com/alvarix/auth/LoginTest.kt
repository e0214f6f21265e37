/*
 * Covers signing in by email and password, and signing in, signing up or resetting a password from
 * the sign-in sheet a guest meets on a restaurant's menu, all against the test backend. The
 * order-0 rule starts the backend and marks the intro as skipped before MainActivity launches.
 * signIn and openSignInSheetOnTheMenu are the shared walks each test starts from. Failures are
 * read from Robolectric's record of the latest toast. Successes are read from the stored user, or
 * from calls made directly through the app's repository.
 */
package com.alvarix.auth

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import com.alvarix.TestBackend
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginTest {
    /**
     * Runs before the compose rule, so MainActivity starts with the intro skipped and the
     * backend's addresses set.
     */
    @get:Rule(order = 0)
    val returningGuest = object : ExternalResource() {
        override fun before() {
            TestBackend.backend
            MyApp.ourInstance.myPreferences.skipIntro(true)
        }
    }

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Goes Login, then Sign in with Email, puts the email in the first text field and the password
     * in the last, and presses Sign in after scrolling to it. It does not wait for the answer, so
     * each test waits for its own outcome.
     */
    private fun signIn(email: String, password: String) {
        composeRule.waitUntilAtLeastOneExists(hasText("Login"), 30_000)
        composeRule.onNodeWithText("Login").performClick()
        composeRule.onNodeWithText("Sign in with Email").performClick()
        composeRule.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(email)
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput(password)
        composeRule.onNodeWithText("Sign in").performScrollTo().performClick()
    }

    @Test
    fun signsInWithEmailAndPassword() {
        signIn("demo@alvarix.example", "Demo1234")
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 30_000)
        // "Demo" is the first name of the seeded demo account.
        assertEquals("Demo", MyApp.ourInstance.myPreferences.getLoggedInUser()?.first_name)
    }

    private fun latestToast(): String? {
        // Calling waitForIdle inside the condition lets pending UI work, including the toast
        // raised by the sign-in's answer, run between checks. The wait ends at the first toast of
        // any text, and the caller then compares that text.
        composeRule.waitUntil(30_000) { composeRule.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        signIn("demo@alvarix.example", "wrong")
        // The server's message is shown as it is, and no user is stored.
        assertEquals("Invalid email or password", latestToast())
        assertNull(MyApp.ourInstance.myPreferences.getLoggedInUser())
    }

    @Test
    fun blockedAccountIsRefused() {
        signIn("blocked@alvarix.example", "Demo1234")
        // The server's text for a blocked account, and again no user is stored.
        assertEquals("Sorry, this account is blocked, Please login with another account", latestToast())
        assertNull(MyApp.ourInstance.myPreferences.getLoggedInUser())
    }

    @Test
    fun missingNamesAreAskedForAfterSignIn() {
        // This account has no names, so the Personal details page follows the sign-in. Its first
        // field is the first name, and Save moves on to the location step.
        signIn("noname@alvarix.example", "Demo1234")
        composeRule.waitUntilAtLeastOneExists(hasText("Personal details"), 30_000)
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Nia")
        composeRule.onNodeWithText("Save").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Enter location manually"), 30_000)
        assertEquals("Nia", MyApp.ourInstance.myPreferences.getLoggedInUser()?.first_name)
    }

    // A guest on the menu taps Favourite and meets the sign-in sheet.
    private fun openSignInSheetOnTheMenu() {
        composeRule.waitUntilAtLeastOneExists(hasText("Login"), 30_000)
        composeRule.onNodeWithText("Login").performClick()
        composeRule.onNodeWithText("Sign in with Email").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Skip"), 30_000)
        composeRule.onNodeWithText("Skip").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 30_000)
        composeRule.onNodeWithText("Birmingham").performClick()
        // After the branch is chosen, the last clickable node is taken as the button that opens
        // its menu.
        composeRule.onAllNodes(hasClickAction()).onLast().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Favourite"), 30_000)
        // As a user waits for the menu's spinner: Favourite turns over the restaurant's details once they are in.
        composeRule.waitUntil(30_000) { composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        composeRule.onNodeWithText("Favourite").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Please sign in or create an account"), 30_000)
    }

    @Test
    fun guestSignsInFromTheMenuSheetAndTheFavouriteIsSaved() {
        openSignInSheetOnTheMenu()
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("noname@alvarix.example")
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput("Demo1234")
        // The sheet's submit button is labelled Login and is scrolled to before it is pressed.
        composeRule.onNodeWithText("Login").performScrollTo().performClick()
        // The app signs out on any 401 answer, so the favourites are asked once the sheet has taken the sign-in.
        composeRule.waitUntilDoesNotExist(hasText("Please sign in or create an account"), 30_000)
        // Repeats the favourites call through the repository until its list has exactly one entry,
        // showing that the Favourite tapped before the sign-in was saved after it. The wait allows
        // up to 60 seconds.
        val repo = NetworkModule.provideUserManagementRepo()
        composeRule.waitUntil(60_000) {
            composeRule.waitForIdle()
            runBlocking { (repo.callFavouriteRestaurantsApi("4").data as? List<*>)?.size == 1 }
        }
        // The account signed in on the sheet is the one stored as the logged-in user.
        assertEquals("noname@alvarix.example", MyApp.ourInstance.myPreferences.getLoggedInUser()?.username)
    }

    @Test
    fun guestSignsUpFromTheMenuSheetAndVerifiesThePhone() {
        openSignInSheetOnTheMenu()
        // The "Click here" link switches the sheet to the sign-up form.
        composeRule.onNodeWithText("Click here", substring = true).performScrollTo().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Create Account"), 30_000)
        val fields = composeRule.onAllNodes(hasSetTextAction()) // the sign-in sheet's two fields come first
        // Fields 2 to 7 are first name, last name, email, phone, password and confirmation. Each
        // is scrolled to first, because the form runs past the screen.
        listOf("Bo", "Kay", "bo@alvarix.example", "07700900456", "Secret12", "Secret12").forEachIndexed { i, text ->
            fields[i + 2].performScrollTo().performTextInput(text)
        }
        composeRule.onNodeWithContentDescription("Next").performScrollTo().performClick()
        // Waits until the latest toast is the send's success text. A toast with any other text
        // keeps the wait going.
        composeRule.waitUntil(60_000) { composeRule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "OTP sent successfully" }
        composeRule.waitUntilAtLeastOneExists(hasText("Enter the 6 digit code sent to", substring = true), 30_000)
        // The code field is the last text field. No button is pressed afterwards, so the test
        // relies on the typed code being sent on its own.
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput(TestBackend.backend.lastOtp("07700900456"))
        // The stored user's phone_verify is the string "true" once the code has been accepted.
        composeRule.waitUntil(60_000) { composeRule.waitForIdle(); MyApp.ourInstance.myPreferences.getLoggedInUser()?.phone_verify == "true" }
        composeRule.waitUntilDoesNotExist(hasText("Please sign in or create an account"), 30_000)
        assertTrue(composeRule.onAllNodes(hasText("Verify Phone Number")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun guestResetsThePasswordFromTheMenuSheet() {
        openSignInSheetOnTheMenu()
        composeRule.onNodeWithText("Forgot password?").performScrollTo().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Enter the email address", substring = true), 30_000)
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput("reset@alvarix.example")
        // The send button is found as the last clickable node that matches hasText("").
        composeRule.onAllNodes(hasClickAction() and hasText("")).onLast().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Enter the verification code we sent you."), 30_000)
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput(TestBackend.backend.lastOtp("reset@alvarix.example"))
        // Several nodes read "Sign in", and the last of them is the one that submits the code.
        composeRule.onAllNodes(hasText("Sign in")).onLast().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Confirm new password"), 30_000)
        // The two new-password fields are the last two text fields, so their count is read to
        // index them from the end.
        val fields = composeRule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size
        composeRule.onAllNodes(hasSetTextAction())[fields - 2].performTextInput("Dialog99")
        composeRule.onAllNodes(hasSetTextAction())[fields - 1].performTextInput("Dialog99")
        composeRule.onNode(hasText("Reset password") and hasClickAction()).performScrollTo().performClick()
        // The sheet closes on the reset's answer ("Confirm new password" is the field's placeholder, gone once typed in).
        composeRule.waitUntilDoesNotExist(hasText("Reset password"), 30_000)
        val repo = NetworkModule.provideUserManagementRepo()
        // A fresh login through the repository with the new password returns the reset account,
        // which shows the reset reached the backend.
        assertEquals("Reset", (runBlocking { repo.callLoginApi("reset@alvarix.example", "Dialog99", "") }.data as User).first_name)
    }
}
