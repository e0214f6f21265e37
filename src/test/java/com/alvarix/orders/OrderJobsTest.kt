/*
 * Tests what follows an order: ongoing and past order lists, live tracking, receipts, re-ordering
 * into the Room basket, reviews, order help, and how pushes become notifications or reload a
 * tracked order. Before each test, newUserWithAnOrder signs up a fresh user through the
 * repository, stores it as the logged-in user and places one pickup order, whose id is kept in
 * orderId. UI tests launch MainActivity through TestBackend, reach the orders tab through
 * openOrders and drive the screens by text. Push tests call MyFirebaseMessagingService directly
 * and read the posted notification through Robolectric's shadows. Order status and restaurant
 * fields are changed on the backend mid-test to steer what the screens show.
 */
package com.alvarix.orders

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.TestBackend
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.CartItem
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.Postcode
import com.alvarix.model.Restaurant
import com.alvarix.model.User
import com.alvarix.notification.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Each test has its own new user with one pickup order of 3 Onion Bhaji, so lists hold only that order. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val repo by lazy { TestBackend.backend; NetworkModule.provideUserManagementRepo() }
    /**
     * Holds the id returned by the placed order. It is read as a string in texts and converted
     * with toInt for backend status changes.
     */
    private lateinit var orderId: String
    private lateinit var app: ActivityScenario<MainActivity>

    @Before
    fun newUserWithAnOrder() = runBlocking {
        // Nanoseconds modulo one billion give up to nine digits, used in both the email and the
        // phone. For example, n = 42 gives orders42@… and 07000000042.
        val n = System.nanoTime() % 1_000_000_000
        val user = repo.userSignUpApiCall("Orders", "orders$n@alvarix.example", "Demo1234", "07%09d".format(n), "", "").data as User
        // Skipping the intro and storing the user lets the launched app open already signed in.
        MyApp.ourInstance.myPreferences.run { skipIntro(true); saveLoggedInUser(user) }
        // The cart goes as a JSON string. Three Onion Bhaji at 4.0 make the 12.00 grand total, and
        // the response's id is the one every later lookup uses.
        orderId = (repo.callPlaceOrder(hashMapOf(
            "restaurant_id" to "3", "order_type" to "pickup", "order_grand_total" to "12.00",
            "carts" to """[{"menu_id": 101, "restaurant_id": 3, "menu_name": "Onion Bhaji", "quantity": 3, "menu_price": 4.0}]"""
        )).data as PlaceOrderResponse).id!!
    }

    /**
     * Matching is by substring, so a text only has to appear inside a longer label. No tree is
     * printed on timeout.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        // Moves Robolectric's system clock forward two seconds before every tap, so timers read
        // from that clock run on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        compose.waitForIdle() // screens that check their entry is resumed ignore taps during the enter transition
        // Unlike waitFor, matching here is exact. When several nodes carry the same text, the last
        // one in tree order is clicked.
        compose.onAllNodesWithText(text).onLast().performClick()
        compose.waitForIdle()
    }

    private fun tab(index: Int) {
        // Tabs are found by their Role.Tab semantics in tree order. In these tests, index 2 leads
        // to Ongoing Orders and index 3 to the screen with Help.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[index].performClick()
        compose.waitForIdle()
    }

    /**
     * The Room query runs on Dispatchers.IO, and runBlocking waits for its result, which keeps the
     * query off the main thread.
     */
    private fun cart() = runBlocking(Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().getAll() }

    // Splash -> branch list -> menu, then the bar's Orders tab.
    private fun openOrders(delivered: Boolean = false) {
        // Setting the status before launch means the order is already among the past orders when
        // the list first loads.
        if (delivered) TestBackend.backend.setOrderStatus(orderId.toInt(), "delivered")
        app = TestBackend.launch()
        waitFor("Select a branch")
        compose.onNodeWithText("Birmingham").performClick()
        compose.waitForIdle()
        // The last clickable node on the branch screen is taken as the way into the menu.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        waitFor("Onion Bhaji")
        tab(2)
        waitFor("Ongoing Orders")
        if (delivered) {
            tap("Past Orders")
            waitFor("Order No. ORD$orderId")
        }
    }

    /**
     * Past Orders lists the number with an ORD prefix, while the detail screen shows the bare id.
     * Both forms are awaited.
     */
    private fun openReceipt() {
        openOrders(delivered = true)
        tap("Order No. ORD$orderId")
        waitFor("Order No. $orderId")
        tap("View Order")
        waitFor("3 x Onion Bhaji")
    }

    @Test
    fun ongoingOrderTracksLiveThenListsAsPast() {
        openOrders()
        waitFor("Track order")
        tap("Track order")
        waitFor("Order No. $orderId")
        // The restaurant's push reaches the screen once its socket has joined: push until it shows.
        compose.waitUntil(30_000) {
            // Because the status is set inside the poll, it is sent again on every check, each
            // followed by a 300 ms pause, until the delivered text shows or 30 seconds pass.
            TestBackend.backend.setOrderStatus(orderId.toInt(), "delivered")
            Thread.sleep(300)
            compose.onAllNodesWithText("Enjoy your food!").fetchSemanticsNodes().isNotEmpty()
        }
        // Going back from tracking returns to the orders list, where the delivered order has moved
        // to Past Orders.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Past Orders")
        tap("Past Orders")
        waitFor("Order No. ORD$orderId")
    }

    @Test
    fun receiptReOrderRebuildsTheBasketAndOpensTheMenu() {
        openReceipt()
        tap("Re-order")
        waitFor("Chicken Wings") // the menu's, not the receipt's
        // The basket fills asynchronously, so Room is polled before the contents are compared.
        compose.waitUntil(30_000) { cart().isNotEmpty() }
        assertEquals(listOf("Onion Bhaji" to 3), cart().map { it.menu_name to it.quantity })
    }

    @Test
    fun pastOrdersReOrderRebuildsTheBasketAndOpensTheMenu() {
        openOrders(delivered = true)
        tap("Re-order")
        waitFor("Chicken Wings")
        assertEquals(listOf("Onion Bhaji" to 3), cart().map { it.menu_name to it.quantity })
    }

    /** The basket holds the Walsall branch's Mixed Grill: a re-order asks to start a new basket and, confirmed, rebuilds it with the order's lines. */
    private fun reOrderOverWalsallsBasket() {
        // A restaurant 4 line in Room, together with restaurant 4 saved as the order's restaurant,
        // creates the conflicting basket before the tap.
        runBlocking(Dispatchers.IO) { MyApp.appdataBase()!!.cartDao().insertAll(CartItem(menu_id = 111, res_id = 4, menu_name = "Mixed Grill", quantity = 1)) }
        MyApp.ourInstance.myPreferences.saveOrderRestaurant(Restaurant(id = 4, restaurant_name = "Alvarix Walsall"))
        tap("Re-order")
        waitFor("Your basket already contains items from Alvarix Walsall")
        tap("Yes")
        waitFor("Chicken Wings")
        // After "Yes", the basket must equal exactly the order's single line. This shows the
        // restaurant 4 line was dropped.
        compose.waitUntil(30_000) { cart().map { it.menu_name to it.quantity } == listOf("Onion Bhaji" to 3) }
    }

    @Test
    fun pastOrdersReOrderOverAnotherBranchsBasketStartsANewOne() {
        openOrders(delivered = true)
        reOrderOverWalsallsBasket()
    }

    @Test
    fun receiptReOrderOverAnotherBranchsBasketStartsANewOne() {
        openReceipt()
        reOrderOverWalsallsBasket()
    }

    @Test
    fun aReOrderFromARestaurantTakingNoOnlineOrdersSaysSo() {
        // The restaurant is switched off before launch and set back to "Yes" in finally, even if
        // the test fails.
        TestBackend.backend.setRestaurantField(3, "online_order", "No")
        try {
            openOrders(delivered = true)
            tap("Re-order")
            waitFor("Alvarix Birmingham is currently not accepting online orders")
        } finally {
            TestBackend.backend.setRestaurantField(3, "online_order", "Yes")
        }
    }

    @Test
    fun aPushReloadsTheTrackedOrder() {
        openOrders()
        // The screen's own socket is pointed at a closed port, so only the push's refresh brings the new status.
        System.setProperty("alvarix.socketUrl", "http://127.0.0.1:9")
        try {
            waitFor("Track order")
            tap("Track order")
            waitFor("Order No. $orderId")
            TestBackend.backend.setOrderStatus(orderId.toInt(), "delivered")
            // The backend already holds the new status. push hands the message straight to the
            // service, so the refresh it triggers is what brings that status to the screen.
            push("order", "Order delivered", "order_status" to "delivered")
            waitFor("Enjoy your food!")
        } finally {
            // Restored in finally, so later tests track orders through the backend's own socket.
            System.setProperty("alvarix.socketUrl", TestBackend.backend.socketUrl())
        }
    }

    /**
     * Builds the data map every order push here carries, then spreads the extra pairs after it. In
     * mapOf a later duplicate key replaces an earlier one, so an extra pair can override a
     * default.
     */
    private fun push(type: String, title: String, vararg more: Pair<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onMessageReceived(
            RemoteMessage.Builder("push@fcm.googleapis.com").setData(mapOf(
                "type" to type, "order_id" to orderId, "title" to title, "message" to "$title now", "timestamp" to "1700000000", *more
            )).build()
        )

    @Test
    fun aPushNestedUnderDataShowsItsWholeTitle() {
        // Here everything arrives as one JSON string under "data", with the type nested inside
        // payload. The title contains a comma, which must survive into the notification title.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onMessageReceived(
            RemoteMessage.Builder("push@fcm.googleapis.com").setData(mapOf("data" to """{"title": "Order delivered, enjoy", "message": "Enjoy your food",
                "timestamp": "1700000000", "order_id": "$orderId", "order_status": "delivered", "payload": {"type": "order"}}""")).build()
        )
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // single fails unless exactly one posted notification has that title. The shadow then
        // unwraps its content PendingIntent into the Intent it would fire.
        val intent: Intent = shadowOf(shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle.toString() == "Order delivered, enjoy" }.contentIntent).savedIntent
        assertEquals("orderView" to orderId, intent.getStringExtra("destination") to intent.getStringExtra("order_id"))
    }

    @Test
    fun aReviewWithStarsAndACommentIsThanked() {
        openReceipt()
        // tap clicks without scrolling, so the button is scrolled into view first.
        compose.onNodeWithText("Add review").performScrollTo()
        tap("Add review")
        waitFor("Rate your food out of 5")
        // Submit stays disabled until a star rating is chosen.
        compose.onNodeWithText("Submit Review").assertIsNotEnabled()
        compose.onNodeWithContentDescription("Star 4").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Crisp and hot")
        tap("Submit Review")
        waitFor("Thanks for your review!")
    }

    @Test
    fun helpWithAnOrderSendsTheIssueToTheOrderChat() {
        openOrders()
        tab(3)
        // Scrolls by a large amount so that the list goes as far down as it allows, where Help can
        // be tapped.
        compose.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10000f) }
        tap("Help")
        waitFor("Help with orders")
        tap("Help with orders")
        waitFor("Order No. ORD$orderId")
        tap("Order No. ORD$orderId")
        waitFor("What was the issue with your order?")
        tap("Continue")
        // The 0/500 counter marks the empty issue box, and Continue stays disabled until text is
        // typed.
        waitFor("0/500")
        compose.onAllNodesWithText("Continue").onLast().assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("Nothing came")
        tap("Continue")
        waitFor("Thanks, we\u2019ll get back to you")
        tap("Continue")
        // The final Continue leads to the order chat, where the typed issue must show.
        waitFor("Nothing came")
    }

    @Test
    fun aNotificationTapOpensTheOrderItsTitleNames() {
        // The accepted status produces the "now accepted" entry the test then finds and filters
        // on.
        TestBackend.backend.setOrderStatus(orderId.toInt(), "accepted")
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            // A saved postcode and a blank mobile number are set before launch. After launch the
            // test must pass a Skip step first.
            saveLoggedInUser(getLoggedInUser()!!.apply { mobile = "" })
        }
        TestBackend.launch()
        waitFor("Skip")
        tap("Skip")
        waitFor("All Restaurants")
        // The target is the clickable node with an empty content description that has a "Dine in"
        // sibling. onNode fails unless exactly one such node exists.
        compose.onNode(hasClickAction() and hasContentDescription("") and hasAnySibling(hasContentDescription("Dine in"))).performClick()
        waitFor("Your order ORD$orderId is now accepted.")
        compose.onAllNodesWithText("Order accepted")[0].performClick() // the filter chip
        compose.waitForIdle()
        // With the accepted filter on, no entry containing "has been sent to" may remain.
        assertEquals(0, compose.onAllNodesWithText("has been sent to", substring = true).fetchSemanticsNodes().size)
        tap("Your order ORD$orderId is now accepted.")
        waitFor("Order No. $orderId")
    }

    @Test
    fun theTokenIsSentAndADeliveredOrdersPushOpensItsReceipt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The token is built from the order id. The final wait reads it back as the profile's
        // device_id.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onNewToken("fcm-$orderId")
        push("order", "Order delivered", "order_status" to "delivered")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        push("tiffintomchat", "Support replied") // a later notification keeps the first one's destination as it was
        val manager = context.getSystemService(NotificationManager::class.java)
        val intent: Intent = shadowOf(shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle.toString() == "Order delivered" }.contentIntent).savedIntent
        assertEquals("orderView" to orderId, intent.getStringExtra("destination") to intent.getStringExtra("order_id"))
        // Launching MainActivity with the saved intent plays the notification tap, and the app
        // must open the order's receipt.
        ActivityScenario.launch<MainActivity>(intent)
        waitFor("Order No. $orderId")
        waitFor("Receipt")
        // The token reaches the backend asynchronously, so the profile is fetched repeatedly until
        // device_id matches.
        compose.waitUntil(30_000) { (runBlocking { repo.callProfileDetailApi() }.data as User).device_id == "fcm-$orderId" }
    }
}
