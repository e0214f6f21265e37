package com.alvarix.dinein

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.Postcode
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Dine-in from home's "Dine in" button, against a backend of its own (its tables, orders and sockets start fresh). */
@RunWith(RobolectricTestRunner::class)
class DineInTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) = try {
        compose.waitUntil(40_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, substring = true).onLast().performClick()
        compose.waitForIdle()
    }

    private fun toast(text: String) = compose.waitUntil(10_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

    private fun ownBackend(test: (Backend) -> Unit) {
        TestBackend.backend
        val backend = Backend.start(0, 0)
        System.setProperty("alvarix.baseUrl", backend.restUrl())
        System.setProperty("alvarix.socketUrl", backend.socketUrl())
        try { test(backend) } finally {
            backend.stop()
            System.setProperty("alvarix.baseUrl", TestBackend.backend.restUrl())
            System.setProperty("alvarix.socketUrl", TestBackend.backend.socketUrl())
        }
    }

    private lateinit var activity: ActivityScenario<MainActivity>


    private fun signedIn() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val user = TestBackend.signIn()
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
            setCurrentRestaurantId("3")
        }
    }

    /** Home (the profile form's Skip) as a signed-in user reaches it. */
    private fun openHome() {
        activity = TestBackend.launch()
        tap("Skip")
        waitFor("All Restaurants")
    }

    private fun enterCode() {
        waitFor("Enter Code")
        compose.onNode(hasSetTextAction()).performTextInput("ALV3-T1")
        tap("Submit")
    }

    /** The table code, then a table for two on the first floor (the till's settings and payment methods load on the way). */
    private fun pickATable() {
        enterCode()
        tap("Continue with table reservation")
        // Each step of the till's loading (tables, settings, payment methods, EPOS user) redraws the floors: the last one is awaited.
        compose.waitUntil(40_000) { compose.waitForIdle(); MyApp.ourInstance.eposCustomer != null }
        tap("First Floor")
        tap("T3")
        tap("Select Table")
        compose.onAllNodesWithContentDescription("Close Button").onLast().performClick()
        waitFor("02")
        tap("Confirm")
        waitFor("Table Confirmed!")
    }

    @Test
    fun theTableCodeFindsTheRestaurantAndATableForTwoIsConfirmed() = ownBackend {
        signedIn()
        openHome()
        compose.onNodeWithContentDescription("Dine in").performClick()
        tap("Submit")
        toast("Please enter code")
        pickATable()
        waitFor("Alvarix Birmingham, T3")
    }
}
