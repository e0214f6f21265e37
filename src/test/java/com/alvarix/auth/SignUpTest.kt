package com.alvarix.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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
class SignUpTest {
    @get:Rule(order = 0)
    val returningGuest = object : ExternalResource() {
        override fun before() {
            TestBackend.backend
            MyApp.ourInstance.myPreferences.skipIntro(true)
        }
    }

    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun signsUpAndVerifiesThePhoneByCode() {
        composeRule.waitUntilAtLeastOneExists(hasText("Sign up"), 10_000)
        composeRule.onNodeWithText("Sign up").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Create an account"), 5_000)
        val fields = composeRule.onAllNodes(hasSetTextAction())
        listOf("Ann", "Lee", "ann@alvarix.example", "07700900123", "Secret12", "Secret12").forEachIndexed { i, text ->
            fields[i].performScrollTo().performTextInput(text)
        }
        composeRule.onNodeWithContentDescription("Next").performScrollTo().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Verify Phone Number"), 10_000)
        composeRule.waitUntilAtLeastOneExists(hasText("Send again in", substring = true), 10_000)
        composeRule.onAllNodes(hasSetTextAction())[1].performTextInput(TestBackend.backend.lastOtp("07700900123"))
        composeRule.onNodeWithText("Verify Phone Number").performScrollTo().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 10_000)
        assertEquals("true", MyApp.ourInstance.myPreferences.getLoggedInUser()?.phone_verify)
    }
}
