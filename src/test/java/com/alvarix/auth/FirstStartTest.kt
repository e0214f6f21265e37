/*
 * Drives MainActivity from a first start against the test backend: the onboarding pages, the
 * sign-in choice, a guest picking a branch, the postcode check for a signed-in user, and a lost
 * network. The backend rule (order 0) runs before the compose rule (order 1) launches the
 * activity, so the app already points at this sandbox's backend when it starts. Tests that need
 * another starting state change the stored preferences and then recreate the activity, so the flow
 * starts again with them. Every wait is bounded at 30 seconds. Results are checked on screen and
 * in the app's stored preferences.
 */
package com.alvarix.auth

import android.net.ConnectivityManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.TestBackend
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * waitUntilAtLeastOneExists needs ExperimentalTestApi. The qualifiers fix a 411 by 891 dp screen
 * at three pixels to the dp, so the same nodes are on screen, or need scrolling to, on every run.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FirstStartTest {
    /**
     * Order 0 makes this run before the activity is launched. Reading TestBackend.backend starts
     * the backend lazily and, on its first use in the sandbox, sets the app's base and socket URL
     * properties.
     */
    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() { TestBackend.backend }
    }

    /**
     * The rule launches MainActivity for each test. With the intro not yet marked skipped, the
     * tests find the onboarding's Next button first.
     */
    @get:Rule(order = 1)
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun onboardingGetStartedLeadsToSignInChoice() {
        // Two taps on Next pass two onboarding pages, and the page after them shows Get Started.
        // waitForIdle lets each page change settle before the next lookup.
        repeat(2) {
            composeRule.waitUntilAtLeastOneExists(hasContentDescription("Next"), 30_000)
            composeRule.onNodeWithContentDescription("Next").performClick()
            composeRule.waitForIdle()
        }
        composeRule.waitUntilAtLeastOneExists(hasText("Get Started"), 30_000)
        composeRule.onNodeWithText("Get Started").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Sign up"), 30_000)
        // Get Started opens the sign-in choice and also stores the intro as skipped.
        assertTrue(MyApp.ourInstance.myPreferences.isIntroSkipped())
    }

    @Test
    fun guestSkipsSignInAndPicksABranch() {
        // With the intro marked skipped, recreating the activity starts it as a returning guest,
        // at the Login choice instead of onboarding.
        MyApp.ourInstance.myPreferences.skipIntro(true)
        composeRule.activityRule.scenario.recreate()
        composeRule.waitUntilAtLeastOneExists(hasText("Login"), 30_000)
        composeRule.onNodeWithText("Login").performClick()
        // No wait is needed here, because the compose rule waits for the UI to be idle before it
        // looks up the node.
        composeRule.onNodeWithText("Sign in with Email").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Skip"), 30_000)
        composeRule.onNodeWithText("Skip").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Birmingham"), 30_000)
        composeRule.onNodeWithText("Birmingham").performClick()
        // After the branch is chosen, the last clickable node on screen is taken as the button
        // that goes on. A layout that adds a clickable node after it would make this tap land on
        // something else.
        composeRule.onAllNodes(hasClickAction()).onLast().performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Onion Bhaji"), 30_000)
        // Choosing Birmingham stores restaurant id "3", and Skip on the email screen stores the
        // login as skipped.
        assertEquals("3", MyApp.ourInstance.myPreferences.getCurrentRestaurantId())
        assertTrue(MyApp.ourInstance.myPreferences.isLoginSkipped())
    }

    @Test
    fun anUnknownPostcodeShowsTheDialogAndAKnownOneOpensHome() {
        // signIn stores the user. Saving it again with an empty mobile and recreating the activity
        // starts the app as a signed-in user without a number, who is offered Skip before the
        // location step.
        val user = TestBackend.signIn()
        MyApp.ourInstance.myPreferences.saveLoggedInUser(user.apply { mobile = "" })
        composeRule.activityRule.scenario.recreate()
        composeRule.waitUntilAtLeastOneExists(hasText("Skip"), 30_000)
        composeRule.onNodeWithText("Skip").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("Enter location manually"), 30_000)
        composeRule.onNodeWithText("Enter location manually").performClick()
        composeRule.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
        // An unknown postcode brings up a dialog whose text contains "valid postcode". OK closes
        // it and leaves the same field to reuse.
        composeRule.onNode(hasSetTextAction()).performTextInput("ZZ9 9ZZ")
        composeRule.onNodeWithText("Continue").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("valid postcode", substring = true), 30_000)
        composeRule.onNodeWithText("OK").performClick()
        // The text is replaced, not added to, so the rejected postcode does not stay in front of
        // the new one.
        composeRule.onNode(hasSetTextAction()).performTextReplacement("B4 7SL")
        composeRule.onNodeWithText("Continue").performClick()
        composeRule.waitUntilAtLeastOneExists(hasText("All Restaurants"), 30_000)
        // A known postcode leads on to the restaurant list and is stored as the current postcode.
        assertEquals("B4 7SL", MyApp.ourInstance.myPreferences.getCurrentPostcode()?.post_code)
    }

    @Test
    fun lostNetworkShowsNoConnectionAndRefreshGoesBack() {
        // Onboarding on screen shows that the activity is running before its network is taken
        // away.
        composeRule.waitUntilAtLeastOneExists(hasContentDescription("Next"), 30_000)
        val connectivity = composeRule.activity.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // The capabilities of a Wi-Fi network with internet, kept so they can be restored after
        // the loss.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // The network's capabilities are cleared, and onLost is called on the UI thread for every
        // callback registered with the shadow ConnectivityManager. A check of either one then
        // finds no connection.
        shadowOf(connectivity).setNetworkCapabilities(network, null)
        composeRule.runOnUiThread { shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) } }
        composeRule.waitUntilAtLeastOneExists(hasText("No connection!"), 30_000)
        // The capabilities are restored before Refresh is tapped, so its check finds a network and
        // returns to onboarding, without any onAvailable call.
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        composeRule.onNodeWithText("Refresh").performClick()
        composeRule.waitUntilAtLeastOneExists(hasContentDescription("Next"), 30_000)
    }
}
