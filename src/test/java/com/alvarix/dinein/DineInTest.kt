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
import com.alvarix.utils.SocketManagementForDineIn
import io.socket.client.Socket
import com.alvarix.TestBackend
import com.alvarix.TestBackend.ownBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.Postcode
import androidx.compose.ui.test.isSelectable
import androidx.test.core.app.ActivityScenario
import com.alvarix.base.MainActivity
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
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

    private fun toast(text: String) = compose.waitUntil(30_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

    private lateinit var activity: ActivityScenario<MainActivity>

    private val api by lazy { NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideHttpClient(), NetworkModule.provideConverterFactory())) }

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

    private fun explore() {
        tap("Explore Menu")
        waitFor("Samosa Chaat")
    }

    @Test
    fun theTableCodeFindsTheRestaurantATableForTwoIsConfirmedAndItsMenuOpens() = ownBackend {
        signedIn()
        openHome()
        compose.onNodeWithContentDescription("Dine in").performClick()
        tap("Submit")
        toast("Please enter code")
        pickATable()
        waitFor("Alvarix Birmingham, T3")
        explore()
    }

    private fun activeOrders() = runBlocking {
        api.getDienInHistory(customerId = MyApp.ourInstance.myPreferences.getLoggedInUser()!!.id.toString(), perPage = "10", page = "1", status = "active")
    }.orderHistory?.orderHistoryData.orEmpty()

    /** Placed from the basket and paid by cash, the order stays on the menu's socket: the till's pick-up opens the confirmation. */
    @Test
    fun anOrderPlacedFromTheBasketIsPaidAndTheTillsPickUpConfirmsIt() = ownBackend { backend ->
        signedIn()
        openHome()
        compose.onNodeWithContentDescription("Dine in").performClick()
        pickATable()
        explore()
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        tap("Confirm")
        tap("View Basket")
        tap("Place Order")
        tap("Cash")
        tap("Confirm")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap("Place Order")
        waitFor("View Basket")
        compose.waitUntil(40_000) { activeOrders().any { it.orderStatus == "Order Paid" } }
        backend.setDineInOrderStatus(activeOrders().single().id.toString(), "5", "Picked up")
        waitFor("Thank you for ordering with us!")
    }

    /** An order the till took for table T1 (Samosa Chaat) resumes in the menu from the profile's Dine In History (whose heart makes the restaurant a favourite); cancelling it sends status 10. */
    @Test
    fun anActiveOrderResumesFromTheHistoryAndCancellingItRejectsIt() = ownBackend {
        signedIn()
        runBlocking {
            api.placeDineOrderApi("7", order = Order(table_id = "1", no_guest = "2", order_status_id = "2", order_status = "Order Taken", total = 5.5f,
                order_items = arrayListOf(OrderItem(product_id = "501", product_name = "Samosa Chaat", price = 5.5f, total = 5.5f))))
        }
        openHome()
        compose.onAllNodes(isSelectable()).onLast().performClick()
        // The profile's menu ends above the bottom bar only once the list is scrolled to its end.
        waitFor("Dine In History")
        compose.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        tap("Dine In History")
        enterCode()
        waitFor("1 items")
        compose.onNodeWithContentDescription("Favourite Image").performClick() // the heart marks the restaurant a favourite
        compose.waitUntil(30_000) { compose.waitForIdle(); MyApp.ourInstance.listOfAllFavRestaurants?.contains(3) == true }
        tap("1 items")
        waitFor("Samosa Chaat")
        waitFor("View Basket") // the resumed line keeps its price
        // The cancel goes out on the dine-in socket that the menu opens: Back is pressed once it has connected, as a user would.
        compose.waitUntil(30_000) {
            (SocketManagementForDineIn::class.java.getDeclaredField("socket").apply { isAccessible = true }
                .get(MyApp.ourInstance.socketManagementForDineIn) as Socket?)?.connected() == true
        }
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Cancel Dine In Order")
        tap("Confirm")
        waitFor("Unfortunately, this order could not be completed.")
        compose.waitUntil(40_000) { activeOrders().isEmpty() }
    }
}
