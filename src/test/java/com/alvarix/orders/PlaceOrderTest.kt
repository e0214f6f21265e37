package com.alvarix.orders

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.CartItem
import com.alvarix.model.User
import com.alvarix.ui.online_basket.CartViewModel
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(what: () -> Boolean) = try {
        compose.waitUntil(30_000) { compose.waitForIdle(); what() }
    } catch (e: Throwable) { dump(); throw e }

    private fun waitText(t: String, substring: Boolean = false) =
        waitFor { compose.onAllNodesWithText(t, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(t: String, substring: Boolean = false) {
        waitText(t, substring)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodesWithText(t, substring).onFirst().apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    private fun dump() = println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE) + "\nTOAST " + ShadowToast.getTextOfLatestToast())

    private fun basket(): List<CartItem> =
        Executors.newSingleThreadExecutor().submit<List<CartItem>> { MyApp.appdataBase()!!.cartDao().getAll() }.get()

    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** A user of its own, signed up and then signed in as TestBackend.signIn does, so these orders leave the seeded user as it was. */
    private fun signInOwnUser() = runBlocking {
        TestBackend.backend
        val repo = NetworkModule.provideUserManagementRepo()
        val n = System.nanoTime() % 10_000_000
        val email = "orders$n@alvarix.example"
        repo.userSignUpApiCall("Orders", email, "Orders123", "0780%07d".format(n), "", "")
        val user = repo.callLoginApi(email, "Orders123", "").data as User
        MyApp.ourInstance.myPreferences.run { skipIntro(true); saveLoggedInUser(user) }
        user
    }

    /** Branch picked, Onion Bhaji added from the menu, then the basket tab. */
    private fun addBhajiAndOpenBasket() = TestBackend.launch().also {
        tap("Birmingham")
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        waitText("Onion Bhaji")
        // As a user waits for the menu's spinner: its restaurant's details (which the basket is tied to on "+") are in then.
        waitFor { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasContentDescription("Add")).onFirst().performClick()
        waitFor { basket().size == 1 && MyApp.ourInstance.myPreferences.run { getOrderRestaurant() ?: getCurrentRestaurant() } != null }
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
    }

    /** Signed in, Onion Bhaji raised to three (over the £10 minimum order) with the basket's +. */
    private fun openBasket(setup: (User) -> Unit = {}): CartViewModel {
        setup(signInOwnUser())
        val app = addBhajiAndOpenBasket()
        lateinit var cart: CartViewModel
        app.onActivity { cart = ViewModelProvider(it)[CartViewModel::class.java] }
        for ((before, total) in listOf(4.5f to "£ 9.00", 9f to "£ 13.50")) {
            waitText("Onion Bhaji")
            // As a user sees the total before tapping: a tap while the basket still reads its totals is left out of them.
            waitFor { cart.cartSubtotal.value == before }
            compose.onAllNodes(hasContentDescription("Add")).onFirst().performClick()
            waitText(total)
        }
        assertEquals(3, basket().single().quantity)
        return cart
    }

    /** Collection (switched after a Room check), then Checkout once the offer check is back: Checkout opens only with its result. */
    private fun checkout(cart: CartViewModel) {
        tap("Collection")
        waitText("Pickup : ", substring = true)
        waitFor { cart.offerCheckOrder.value != null }
        // A tap that finds no offer-check result only asks for it again, so the user taps once more.
        repeat(3) {
            tap("Checkout", substring = true)
            if (runCatching { compose.waitUntil(10_000) { compose.onAllNodesWithText("Place Order").fetchSemanticsNodes().isNotEmpty() } }.isSuccess) return
        }
        waitText("Place Order")
    }

    private fun pay(method: String) {
        tap("Select a payment method")
        tap(method)
        tap("Continue")
    }

    @Test
    fun cashOrderIsConfirmedEmptiesTheBasketAndIsTracked() {
        checkout(openBasket())
        pay("Cash")
        tap("Place Order")
        waitText("Order placed successfully")
        waitFor { basket().isEmpty() }
        val orderId = MyApp.ourInstance.myPreferences.getLastOrderId()!!
        tap("Track order")
        waitText("Order No. $orderId")
    }

    @Test
    fun cardOrderFailsUnpaidKeepingTheBasketThenCompletesWhenPaid() {
        checkout(openBasket())
        pay("Credit/Debit Card")
        tap("Add card")
        compose.onNode(hasSetTextAction() and hasText("Cardholders name")).performTextInput("Demo User")
        compose.onNode(hasSetTextAction() and hasText("Card number")).performTextInput("4000056655665556")
        compose.onNode(hasSetTextAction() and hasText("Expiry date")).performTextInput("1230")
        compose.onNode(hasSetTextAction() and hasText("CVV")).performTextInput("123")
        tap("Save")
        tap("Pay & Place Order")
        toast("Card authentication failed, Please retry")
        assertEquals(1, basket().size)
        PaymentLauncher.paid = true
        try {
            tap("Pay & Place Order")
            waitText("Order placed successfully")
        } finally {
            PaymentLauncher.paid = false
        }
        tap("Home")
        waitText("Onion Bhaji")
    }

    @Test
    fun deliveryOrderGoesToTheAddressPickedAtCheckout() {
        val cart = openBasket { user ->
            runBlocking { NetworkModule.provideUserManagementRepo().callSaveAddressApi("7 Edgbaston Park Road", user.id.toString(), "", "Flat B15", "B15 2TT", "", "") }
        }
        waitFor { cart.offerCheckOrder.value != null }
        tap("Checkout", substring = true)
        tap("Select delivery address")
        tap("Flat B15")
        tap("Confirm")
        waitFor { cart.deliverableAddress.value?.delivery_status == "delivery_available" }
        waitText("7 Edgbaston Park Road", substring = true)
        pay("Cash")
        tap("Place Order")
        waitText("Order placed successfully")
    }

    @Test
    fun aGuestMeetsTheLoginDialogAtCheckout() {
        MyApp.ourInstance.myPreferences.run { skipIntro(true); login_skipped(true) }
        addBhajiAndOpenBasket()
        tap("Checkout", substring = true)
        waitText("Please sign in or create an account")
    }

    @Test
    fun aWrongVoucherShowsTheServersMessage() {
        checkout(openBasket())
        compose.onNode(hasSetTextAction() and hasText("Apply Discount Code")).performTextInput("NOPE99")
        val field = compose.onNode(hasSetTextAction() and hasText("NOPE99")).fetchSemanticsNode().boundsInRoot
        val apply = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .indexOfFirst { it.boundsInRoot.left >= field.right && it.boundsInRoot.center.y in field.top..field.bottom }
        compose.onAllNodes(hasClickAction())[apply].performClick()
        tap("Okay")
        toast("This promo code is not valid")
    }
}
