/*
 * Covers signing up as a returning guest and verifying the codes that follow, with the backend's
 * "signup_verify_type" site setting choosing which codes are asked for. The empty compose rule
 * leaves the launch to signUp, so the intro is marked skipped before TestBackend.launch starts
 * MainActivity. The @After method sets the setting back to "phone", so a test that changes it
 * leaves the next one in phone mode. Codes are typed from lastOtp for the phone number or the
 * email, and the stored user is checked at the end.
 */
package com.alvarix.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SignUpTest {
    /**
     * Launches no activity itself. signUp starts MainActivity after the preferences are set.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * JUnit runs this after every test, including a failed one, so "both" never carries over to
     * the next test in the sandbox.
     */
    @After
    fun phoneOnly() = TestBackend.backend.setSiteSetting("signup_verify_type", "phone")

    /** A returning guest signs up; the verification screen's own send (the label's) has gone out. */
    private fun signUp(first: String, email: String, phone: String, sent: String = "phone number") {
        // Through TestBackend.launch this also starts the backend, points the app at it and posts
        // Compose's dispatcher callback again before MainActivity starts.
        MyApp.ourInstance.myPreferences.skipIntro(true)
        TestBackend.launch()
        composeRule.waitUntilAtLeastOneExists(hasText("Sign up"), 30_000)
        composeRule.onNodeWithText("Sign up").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Create an account"), 30_000)
        val fields = composeRule.onAllNodes(hasSetTextAction())
        // The six fields in order are first name, last name, email, phone, password and
        // confirmation.
        listOf(first, "Lee", email, phone, "Secret12", "Secret12").forEachIndexed { i, text ->
            fields[i].performScrollTo().performTextInput(text)
        }
        composeRule.onNodeWithContentDescription("Next").performScrollTo().performClick()
        // sent defaults to "phone number". With "both" the caller passes "email" and waits for the
        // email section's label first.
        composeRule.waitUntilAtLeastOneExists(hasText("A verification code has been sent to this $sent"), 30_000)
    }

    @Test
    fun signsUpAndVerifiesThePhoneAndTheEmailByTypingTheirCodes() {
        TestBackend.backend.setSiteSetting("signup_verify_type", "both")
        signUp("Ann", "ann@alvarix.example", "07700900123", "email")
        composeRule.waitUntilAtLeastOneExists(hasText("A verification code has been sent to this phone number"), 30_000)
        // The e-mail first: its section goes once it is verified, and the phone's code is still asked for.
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput(TestBackend.backend.lastOtp("ann@alvarix.example"))
        composeRule.waitUntilDoesNotExist(hasText("A verification code has been sent to this email"), 30_000)
        // Index 0 is the number field and index 1 is its code field.
        composeRule.onAllNodes(hasSetTextAction())[1].performTextInput(TestBackend.backend.lastOtp("07700900123"))
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 30_000)
        val user = MyApp.ourInstance.myPreferences.getLoggedInUser()
        // Both flags are stored as the string "true".
        assertEquals("true" to "true", user?.phone_verify to user?.email_verify)
    }

    @Test
    fun aChangedNumberIsSavedGetsItsOwnCodeAndIsVerified() {
        signUp("Cy", "cy@alvarix.example", "07700900124")
        val fields = composeRule.onAllNodes(hasSetTextAction())
        // The number is changed before the first number's code is typed.
        fields[0].performTextReplacement("07700900125")
        // The first number's code no longer verifies, by typing or by the button.
        fields[1].performTextInput(TestBackend.backend.lastOtp("07700900124"))
        composeRule.waitUntilAtLeastOneExists(hasText("It seems you have changed mobile number", substring = true), 30_000)
        composeRule.onNodeWithText("Verify Phone Number").performScrollTo().performClick()
        // Send code asks for a code for the changed number. The wait polls lastOtp for up to 60
        // seconds until the backend has issued one.
        composeRule.onNodeWithText("Send code").performScrollTo().performClick()
        composeRule.waitUntil(60_000) { composeRule.waitForIdle(); TestBackend.backend.lastOtp("07700900125") != null }
        // The text is replaced so the first number's code, already in the field, does not stay in
        // front of the new one.
        fields[1].performTextReplacement(TestBackend.backend.lastOtp("07700900125"))
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 30_000)
        val user = MyApp.ourInstance.myPreferences.getLoggedInUser()
        // The stored user has the changed number, and it is marked as verified.
        assertEquals("07700900125" to "true", user?.phone_number to user?.phone_verify)
    }
}
