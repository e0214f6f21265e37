/*
 * Covers resetting a password with the code sent to an email, starting from the email sign-in
 * screen, against the test backend. The order-0 rule starts the backend and marks the intro as
 * skipped before the compose rule launches MainActivity, so each test starts at the Login choice.
 * toNewPassword walks up to the new-password page. It types the code the backend last issued for
 * the email, so no message is read. One test finishes the reset and signs in with the new
 * password; the other types a confirmation that differs.
 */
package com.alvarix.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.alvarix.TestBackend
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ForgotPasswordTest {
    /**
     * This must run before the compose rule. The skipped intro has to be stored before
     * MainActivity starts, and the backend's addresses have to be set before the app's first
     * request.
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

    /** Login, Forgot password?, the email's code: up to the new password's page. */
    private fun toNewPassword(email: String) {
        composeRule.waitUntilAtLeastOneExists(hasText("Login"), 30_000)
        composeRule.onNodeWithText("Login").performClick()
        composeRule.onNodeWithText("Sign in with Email").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Forgot password?"), 30_000)
        // The link is scrolled to because it can sit below the visible part of the fixed-size
        // screen.
        composeRule.onNodeWithText("Forgot password?").performScrollTo().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Enter your registered Email"), 30_000)
        // On this page the first text field is the email field.
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(email)
        composeRule.onNodeWithText("Confirm").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Verify"), 30_000)
        // lastOtp reads the most recent code the backend issued for this address. It is read only
        // after the Verify page appears, by which time Confirm's request has been answered.
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(TestBackend.backend.lastOtp(email))
        composeRule.onNodeWithText("Verify").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Create New Password"), 30_000)
    }

    @Test
    fun resetsThePasswordByEmailCodeThenSignsInWithIt() {
        val email = "reset@alvarix.example"
        toNewPassword(email)
        // The first and last text fields are the new password and its confirmation.
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("NewPass99")
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput("NewPass99")
        composeRule.onNodeWithText("Confirm").performClick()
        // On the "Password changed" page, Sign in returns to the email sign-in screen, which is
        // recognised by its "Forgot password?" link.
        composeRule.waitUntilAtLeastOneExists(hasText("Password changed"), 30_000)
        composeRule.onNodeWithText("Sign in").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Forgot password?"), 30_000)
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(email)
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput("NewPass99")
        composeRule.onNodeWithText("Sign in").performScrollTo().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 30_000)
        // The new password signs in, and the stored user is the reset account, whose first name is
        // "Reset".
        assertEquals("Reset", MyApp.ourInstance.myPreferences.getLoggedInUser()?.first_name)
    }

    @Test
    fun aConfirmationThatDiffersIsNotSent() {
        // The confirmation differs from the new password only in its last digit. The test checks
        // only that the mismatch message appears.
        toNewPassword("reset@alvarix.example")
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("NewPass99")
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput("NewPass98")
        composeRule.onNodeWithText("Confirm").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Passwords do not match"), 30_000)
    }
}
