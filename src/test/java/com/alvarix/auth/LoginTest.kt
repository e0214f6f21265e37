package com.alvarix.auth

import androidx.compose.ui.test.ExperimentalTestApi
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    @get:Rule(order = 0)
    val returningGuest = object : ExternalResource() {
        override fun before() {
            TestBackend.backend
            MyApp.ourInstance.myPreferences.skipIntro(true)
        }
    }

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun signIn(email: String, password: String) {
        composeRule.waitUntilAtLeastOneExists(hasText("Login"), 10_000)
        composeRule.onNodeWithText("Login").performClick()
        composeRule.onNodeWithText("Sign in with Email").performClick()
        composeRule.waitUntilAtLeastOneExists(hasSetTextAction(), 5_000)
        composeRule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(email)
        composeRule.onAllNodes(hasSetTextAction()).onLast().performTextInput(password)
        composeRule.onNodeWithText("Sign in").performScrollTo().performClick()
    }

    @Test
    fun signsInWithEmailAndPassword() {
        signIn("demo@alvarix.example", "Demo1234")
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 10_000)
        assertEquals("Demo", MyApp.ourInstance.myPreferences.getLoggedInUser()?.first_name)
    }

    private fun latestToast(): String? {
        repeat(50) {
            composeRule.waitForIdle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        signIn("demo@alvarix.example", "wrong")
        assertEquals("Invalid email or password", latestToast())
        assertNull(MyApp.ourInstance.myPreferences.getLoggedInUser())
    }

    @Test
    fun blockedAccountIsRefused() {
        signIn("blocked@alvarix.example", "Demo1234")
        assertEquals("Sorry, this account is blocked, Please login with another account", latestToast())
        assertNull(MyApp.ourInstance.myPreferences.getLoggedInUser())
    }
}
