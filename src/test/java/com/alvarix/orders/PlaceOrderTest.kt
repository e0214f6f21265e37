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
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.lifecycle.ViewModelProvider
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.CartItem
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.Postcode
import com.alvarix.model.User
import com.alvarix.ui.online_basket.CartViewModel
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import java.time.Duration
import java.time.LocalDate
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

    /** Branch picked (or, for a user who skips the profile's form, the restaurant opened from home), Onion Bhaji added from the menu, then the basket tab. */
    private fun addBhajiAndOpenBasket(skipProfile: Boolean = false) = Executors.newSingleThreadExecutor().submit {
        // Room's database outlives a test in this JVM: each test starts with an empty basket.
        MyApp.appdataBase()!!.cartDao().nukeTable()
    }.get().let { TestBackend.launch() }.also {
        if (skipProfile) {
            tap("Skip")
            tap("Alvarix Birmingham")
        } else {
            tap("Birmingham")
            compose.onAllNodes(hasClickAction()).onLast().performClick()
        }
        waitText("Onion Bhaji")
        // As a user waits for the menu's spinner: its restaurant's details (which the basket is tied to on "+") are in then.
        waitFor { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasContentDescription("Add")).onFirst().performClick()
        waitFor { basket().size == 1 && MyApp.ourInstance.myPreferences.run { getOrderRestaurant() ?: getCurrentRestaurant() } != null }
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[1].performClick()
    }

    /** The last order as the stand-in keeps it. */
    private fun lastOrder() = runBlocking {
        NetworkModule.provideUserManagementRepo().callFetchOrderDetails(MyApp.ourInstance.myPreferences.getLastOrderId()!!).data as OrderDetail
    }

    /** Signed in, Onion Bhaji raised to [bhajis] with the basket's + (three, £13.50, is over the £10 minimum order). */
    private fun openBasket(signIn: () -> User = ::signInOwnUser, skipProfile: Boolean = false, bhajis: Int = 3, setup: (User) -> Unit = {}): CartViewModel {
        setup(signIn())
        val app = addBhajiAndOpenBasket(skipProfile)
        lateinit var cart: CartViewModel
        app.onActivity { cart = ViewModelProvider(it)[CartViewModel::class.java] }
        for ((before, total) in listOf(4.5f to "£ 9.00", 9f to "£ 13.50").take(bhajis - 1)) {
            waitText("Onion Bhaji")
            // As a user sees the total (its price check back) before tapping: a tap while the basket still reads its totals is left out of them.
            waitFor { cart.cartSubtotal.value == before && cart.offerCheckOrder.value?.order_sub_total?.toFloat() == before }
            compose.onAllNodes(hasContentDescription("Add")).onFirst().performClick()
            waitText(total)
        }
        assertEquals(bhajis, basket().single().quantity)
        return cart
    }

    /** Collection (switched after a Room check), then Checkout once the offer check is back: Checkout opens only with its result. */
    private fun checkout(cart: CartViewModel) {
        // As a user waits for the basket's price check before changing the order type.
        waitFor { cart.offerCheckOrder.value?.order_sub_total?.toFloat() == cart.cartSubtotal.value }
        tap("Collection")
        waitText("Pickup : ", substring = true)
        waitFor { cart.offerCheckOrder.value?.order_type == "pickup" }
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
        tap("Confirm")
    }

    private fun placeOrder() {
        tap("Place Order")
        waitText("Order placed successfully")
    }

    /** The suggested Mango Lassi brings the first order's 15% off (£16.50); its line's last unit taken off (£13.50) takes it away again: the order goes with no offer. */
    @Test
    fun cashOrderIsConfirmedEmptiesTheBasketAndIsTracked() {
        val cart = openBasket()
        // That "-" races the reload of the basket's lines (a price check sent with the Lassi still in was not sent again): twice, as one try shows it about two times in five.
        repeat(2) {
            tap("Mango Lassi")
            waitText("14.02", substring = true)
            compose.onAllNodes(hasContentDescription("Remove"))[1].performClick()
            waitText("Checkout  £ 13.50")
        }
        checkout(cart)
        pay("Cash")
        tap("Place Order")
        waitText("Order placed successfully")
        waitFor { basket().isEmpty() }
        assertEquals(0f to 0f, lastOrder().run { offer_amount to offer_percentage })
        val orderId = MyApp.ourInstance.myPreferences.getLastOrderId()!!
        tap("Track order")
        waitText("Order No. $orderId")
    }

    @Test
    fun cardOrderFailsUnpaidKeepingTheBasketThenCompletesWhenPaid() {
        lateinit var user: User
        checkout(openBasket { user = it })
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
        // The retry sends an order of its own and pays that one: the one confirmed is the newest of the two.
        val orders = runBlocking {
            (NetworkModule.provideUserManagementRepo().callFetchUpcomingOrders(user.id.toString(), "1", "20", "1").data as OrderHistoryResponse).orderhistory
        }
        assertEquals(2, orders.size)
        assertEquals(orders.maxOf { it.id }.toString(), MyApp.ourInstance.myPreferences.getLastOrderId())
        tap("Home")
        waitText("Onion Bhaji")
    }

    /** Tomorrow's slot picked in the basket, a note with an instruction chip and the address at checkout: the order carries them. */
    @Test
    fun deliveryOrderGoesToTheAddressTimeAndNotePickedAtCheckout() {
        val cart = openBasket()
        tap("Delivery : ", substring = true)
        tap("Tomorrow at 12:00 PM")
        tap("Confirm")
        waitText("Delivery : Tomorrow at 12:00 PM")
        waitFor { cart.offerCheckOrder.value != null }
        tap("Checkout", substring = true)
        tap("Select delivery address")
        tap("Add address")
        compose.onNode(hasSetTextAction() and hasText("Enter Post Code")).performTextInput("B15 2TT")
        tap("Search")
        waitText("Edgbaston Park Road,Edgbaston,Birmingham")
        compose.onNode(hasSetTextAction() and hasText("Enter House No./Name")).performTextInput("Flat B15")
        tap("Save Address")
        // Once its deliverability is back, the new address is made current and listed in the picker.
        waitFor { MyApp.ourInstance.myPreferences.getCurrentAddress()?.flatNo == "Flat B15" }
        tap("Flat B15, ", substring = true)
        tap("Confirm")
        waitFor { cart.deliverableAddress.value?.delivery_status == "delivery_available" }
        waitText("Edgbaston Park Road,Edgbaston,Birmingham, B15 2TT")
        tap("Add order note")
        compose.onNode(hasSetTextAction() and hasText("Add your note...")).performTextInput("No coriander please")
        tap("Call on arrival")
        tap("Add Note")
        waitText("No coriander please,Call on arrival")
        pay("Cash")
        placeOrder()
        lastOrder().run {
            assertEquals("No coriander please,Call on arrival", order_description)
            assertEquals(LocalDate.now().plusDays(1).toString(), delivery_date)
            assertEquals("12:00 PM", delivery_time)
        }
    }

    @Test
    fun aGuestMeetsTheLoginDialogAtCheckout() {
        MyApp.ourInstance.myPreferences.run { skipIntro(true); login_skipped(true) }
        addBhajiAndOpenBasket()
        tap("Checkout", substring = true)
        waitText("Please sign in or create an account")
    }

    /** The code typed in the field (in place of what it shows), then its apply button beside it and the confirmation. */
    private fun applyVoucher(shown: String, code: String) {
        compose.onNode(hasSetTextAction() and hasText(shown)).performTextReplacement(code)
        val field = compose.onNode(hasSetTextAction() and hasText(code)).fetchSemanticsNode().boundsInRoot
        val apply = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .indexOfFirst { it.boundsInRoot.left >= field.right && it.boundsInRoot.center.y in field.top..field.bottom }
        compose.onAllNodes(hasClickAction())[apply].performClick()
        tap("Okay")
    }

    /** £16.50 (three Onion Bhaji and the suggested Mango Lassi): FIVEOFF, over £25, is refused; SAVE10 takes 10% of the cart the basket sent the stand-in. */
    @Test
    fun aWrongVoucherShowsTheServersMessageAndARightOneComesOffTheOrder() {
        val cart = openBasket()
        tap("Mango Lassi")
        waitText("14.02", substring = true)
        checkout(cart)
        applyVoucher("Apply Discount Code", "NOPE99")
        toast("This promo code is not valid")
        applyVoucher("NOPE99", "FIVEOFF")
        toast("This promo code needs an order of £25.00 or more")
        applyVoucher("FIVEOFF", "SAVE10")
        toast("Promo code applied successfully")
        pay("Cash")
        placeOrder()
        lastOrder().run {
            assertEquals(1.65f, voucher_amount, 0.001f)
            assertEquals(14.85f, order_grand_total, 0.001f)
        }
    }

    /** A first order of £16.50 (three Onion Bhaji and the suggested Mango Lassi) gets the stand-in's 15% off; a second Lassi brings one free in its place, claimed in the basket: the total is £19.50 before and after, and the order carries it at £0 under the restaurant's id. */
    @Test
    fun aSuggestedDishGoesInAndTheFirstOrderOfferGivesWayToAClaimedFreeLassi() {
        val cart = openBasket()
        waitText("Add to your order...")
        tap("Mango Lassi")
        waitFor { basket().size == 2 }
        waitText("14.02", substring = true)
        waitFor { cart.offerCheckOrder.value?.order_sub_total?.toFloat() == 16.5f }
        compose.onAllNodes(hasContentDescription("Add"))[1].performClick()
        // Before the claim the total is the £19.50 basket's, not the £16.50 one's 15% left on it (£ 17.02).
        waitText("Checkout  £ 19.50")
        tap("Claim your free product(s)")
        waitFor { compose.onAllNodes(hasContentDescription("Plus Button")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("Plus Button")).performClick()
        tap("Add Product")
        waitText("Free product(s) selected, Click to view/change")
        waitText("£ 19.50", substring = true)
        checkout(cart)
        pay("Cash")
        placeOrder()
        lastOrder().run {
            assertEquals(listOf(Triple("Mango Lassi", 1, restaurant_id)), cart_view!!.filter { it.total_price == 0f }.map { Triple(it.menu_name, it.quantity, it.restaurant_id) })
            assertEquals(0f, offer_amount, 0.001f)
            assertEquals(19.5f, order_grand_total, 0.001f)
        }
    }

    /** The seeded user's 40 points: the rewards card shows at checkout and, switched on, takes its £1.00 off the total. */
    @Test
    fun theRewardsCardShowsForTheUsersPointsAndComesOffTheTotal() {
        checkout(openBasket(TestBackend::signIn))
        tap("Redeem 100 points(5%)")
        waitText("£ 12.50")
    }

    /** £10 in the wallet against £13.50: Credit shows what is left to pay, cash pays it, and the stand-in takes the £10. */
    @Test
    fun aShortWalletIsSplitWithCash() {
        checkout(openBasket {
            runBlocking { NetworkModule.provideUserManagementRepo().callAddFund(it.id.toString(), "10") }
            MyApp.ourInstance.myPreferences.saveLoggedInUser(it.apply { wallet_amount = 10f })
        })
        tap("Select a payment method")
        tap("Credit")
        tap("Confirm")
        waitText("Credit £10.00")
        tap("Cash")
        tap("Confirm")
        placeOrder()
        lastOrder().run {
            assertEquals("Yes", split_payment)
            assertEquals(10f, wallet_amount, 0.001f)
        }
        val wallet = runBlocking { (NetworkModule.provideUserManagementRepo().callProfileDetailApi().data as User).wallet_amount }
        assertEquals(0f, wallet, 0.001f)
    }

    /** A user who skipped giving a name is asked for it at Place Order: an empty name is refused, a typed one goes with the order (a collection of £9.00: the £10 minimum is a delivery one). */
    @Test
    fun aMissingNameIsAskedForBeforeTheOrderGoes() {
        checkout(openBasket(skipProfile = true, bhajis = 2) {
            MyApp.ourInstance.myPreferences.run {
                saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
                saveLoggedInUser(it.apply { first_name = "" })
            }
        })
        pay("Cash")
        tap("Place Order")
        tap("Save & continue")
        waitText("Please enter name")
        compose.onNode(hasSetTextAction() and hasText("Enter your name")).performTextInput("Pat")
        tap("Save & continue")
        waitFor { compose.onAllNodesWithText("Personal details").fetchSemanticsNodes().isEmpty() }
        placeOrder()
        assertEquals("Pat", lastOrder().customer_name)
    }

    /** The details sheet's Save refused (the stored email has gone to another account since): the sheet keeps the name typed; once that account has moved on, Save again goes through and the order carries the name. */
    @Test
    fun aRefusedDetailsSaveKeepsTheSheetAndTheNextSaveGoesThrough() {
        val taken = "taken${System.nanoTime() % 10_000_000}@alvarix.example"
        val repo = runBlocking { TestBackend.backend; NetworkModule.provideUserManagementRepo().also { it.userSignUpApiCall("Other", taken, "Other123", "", "", "") } }
        lateinit var email: String
        checkout(openBasket(skipProfile = true, bhajis = 2) {
            email = it.username!!
            MyApp.ourInstance.myPreferences.run {
                saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
                saveLoggedInUser(it.apply { first_name = ""; username = taken })
            }
        })
        pay("Cash")
        tap("Place Order")
        compose.onNode(hasSetTextAction() and hasText("Enter your name")).performTextInput("Pat")
        tap("Save & continue")
        toast("This email is already registered")
        assertEquals(1, compose.onAllNodes(hasSetTextAction() and hasText("Pat")).fetchSemanticsNodes().size)
        // The other account moves to another address (signed in as itself, its id and token), then the user's own are taken back.
        MyApp.ourInstance.myPreferences.run {
            val mine = getLoggedInUser()
            runBlocking {
                saveLoggedInUser(repo.callLoginApi(taken, "Other123", "").data as User)
                repo.updateProfile(hashMapOf("username" to "moved.$taken"))
                repo.callLoginApi(email, "Orders123", "")
            }
            saveLoggedInUser(mine)
        }
        tap("Save & continue")
        waitFor { compose.onAllNodesWithText("Personal details").fetchSemanticsNodes().isEmpty() }
        placeOrder()
        assertEquals("Pat", lastOrder().customer_name)
    }
}
