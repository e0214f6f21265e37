/*
 * Books tables through the app's screens as users the test creates itself, so no other test's
 * bookings change the answers. signUpOwnUser makes and stores such a user, and bookUpTo launches
 * the app and fills the three booking pages up to the preview. Each test then confirms through the
 * shared confirmBooking helper. One test takes a not-yet-verified phone through the one-time code
 * at Confirm. The other verifies the phone up front, saves a card and pays a £10 deposit: first
 * with PaymentLauncher.paid false, which fails, then with it true. Toast texts are read through
 * ShadowToast.
 */
package com.alvarix.booking

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.data_source.BookingActiveHistoryPagingSource
import androidx.paging.PagingSource
import com.alvarix.model.Branch
import com.alvarix.model.User
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Bookings by users of their own: a phone not yet verified is verified at Confirm; Walsall asks a £10 deposit paid by a saved card. */
@RunWith(RobolectricTestRunner::class)
class BookingDepositTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so every use calls NetworkModule again instead of holding one repository.
     */
    private val repo get() = NetworkModule.provideUserManagementRepo()

    /**
     * Polls for up to 40 seconds, letting Compose settle before each check. On timeout it prints
     * the semantics tree and the latest toast's text, then rethrows.
     */
    private fun waitFor(what: () -> Boolean) = try {
        compose.waitUntil(40_000) { compose.waitForIdle(); what() }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE) + "\nTOAST " + ShadowToast.getTextOfLatestToast()); throw e
    }

    private fun waitFor(matcher: SemanticsMatcher) = waitFor { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks the last node containing the text, clickable or not, so with sheets stacked the
     * topmost copy of a label is hit.
     */
    private fun tap(text: String) {
        waitFor(hasText(text, substring = true))
        compose.onAllNodesWithText(text, substring = true).onLast().performClick()
        compose.waitForIdle()
    }

    /** A user of its own, signed up with a phone (which sign-up leaves unverified) and kept as the login screen keeps it. */
    private fun signUpOwnUser(phone: String): User = runBlocking {
        // Read only so that the backend is obtained before the repository is first used.
        TestBackend.backend
        // Seven digits of nanoTime set the email apart between runs, e.g. 123456789012 %
        // 10_000_000 = 6789012.
        val n = System.nanoTime() % 10_000_000
        // If sign-up returns no User, the cast throws and the test fails here.
        val user = repo.userSignUpApiCall("Booker", "booker$n@alvarix.example", "Booker123", phone, "", "").data as User
        // Skipping the intro and saving the user as logged in lets the launched app open past
        // login, as after a real sign-in.
        MyApp.ourInstance.myPreferences.run { skipIntro(true); saveLoggedInUser(user) }
        user
    }

    /** The menu the app opens on (a branch picked, or the restaurant kept from before), its Book, then the three pages filled in to the preview. */
    private fun bookUpTo(menuItem: String, phone: String) {
        TestBackend.launch()
        // For Onion Bhaji, the Birmingham branch is tapped and the last clickable node is opened.
        // Otherwise the app opens on the restaurant already kept in preferences.
        if (menuItem == "Onion Bhaji") {
            tap("Birmingham")
            compose.onAllNodes(hasClickAction()).onLast().performClick()
        }
        waitFor(hasText(menuItem))
        tap("Book")
        tap("Continue")
        waitFor(hasText("Please enter name"))
        // Details-page fields in order: name, email, phone.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Booker")
        fields[1].performTextInput("booker@alvarix.example")
        fields[2].performTextInput(phone)
        tap("Continue")
        // Restaurant 3 for the Birmingham path and 4 for the kept one, so the slots compared are
        // those of the restaurant being booked.
        compose.pickTomorrowsFirstSlot(if (menuItem == "Onion Bhaji") "3" else "4")
        tap("Continue")
        // The note page is recognised by its empty character counter.
        waitFor(hasText("0 / 300"))
        tap("Continue")
        waitFor(hasText("Preview"))
    }

    @Test
    fun anUnverifiedPhoneIsVerifiedAtConfirmThenBooks() {
        // "0781" plus seven zero-padded digits, e.g. 42 gives 07810000042, so each run has a fresh
        // eleven-digit number.
        val phone = "0781%07d".format(System.nanoTime() % 10_000_000)
        signUpOwnUser(phone)
        bookUpTo("Onion Bhaji", phone)
        compose.confirmBooking("Verify Phone Number")
        waitFor { ShadowToast.getTextOfLatestToast() == "OTP sent successfully" }
        val code = TestBackend.backend.lastOtp(phone)
        val otp = compose.onAllNodes(hasSetTextAction()).onLast()
        // A code that cannot be right: 111111 if the real one is 000000, otherwise 000000, so the
        // wrong-code toast must follow.
        otp.performTextInput(if (code == "000000") "111111" else "000000")
        waitFor { ShadowToast.getTextOfLatestToast() == "The code you entered is incorrect" }
        // Replaced rather than appended, so the field holds exactly the real code.
        otp.performTextReplacement(code)
        waitFor(hasText("Reservation Sent"))
        // The app must have stored the user again with phone_verified set to 1.
        assertEquals(1, MyApp.ourInstance.myPreferences.getLoggedInUser()?.phone_verified)
    }

    @Test
    fun aDepositIsPaidBySavedCardBeforeTheBookingIsConfirmed() {
        val phone = "0782%07d".format(System.nanoTime() % 10_000_000)
        val user = signUpOwnUser(phone)
        runBlocking {
            // Verifies the phone through the forgot-password code call, using the OTP the backend
            // recorded at sign-up, and keeps the verified user.
            val verified = repo.verifyForgotPasswordCode(user.id.toString(), "phone", TestBackend.backend.lastOtp(phone), "").data as User
            MyApp.ourInstance.myPreferences.saveLoggedInUser(verified)
            repo.callSaveCard(hashMapOf("customer_id" to user.id.toString(), "stripe_token_id" to "pm_card_visa", "stripe_customer_id" to "cus_booker",
                "card_number" to "4242", "card_brand" to "Visa", "exp_month" to "12", "exp_year" to "2030"))
        }
        // A returning user, branch picked and then Alvarix Walsall (which asks £10 a booking) opened from home.
        MyApp.ourInstance.myPreferences.run { setBranchModel(Branch("3", "Walsall", "Marlo’s")); setCurrentRestaurantId("4") }
        bookUpTo("Mixed Grill", phone)
        // The preview must show the £10.0 deposit before Confirm.
        waitFor(hasText("£10.0"))
        // Confirm is done once the saved card's 4242 shows; the card is then picked and paid.
        // Running it again is harmless, because confirmBooking returns at once if 4242 already
        // shows.
        fun pay() {
            compose.confirmBooking("4242")
            tap("4242")
            tap("Pay £10.0 & Confirm")
        }
        pay()
        waitFor { ShadowToast.getTextOfLatestToast() == "Card authentication failed, Please retry" }
        // Reset in finally, because the flag lives on the class and would make later payments
        // succeed too.
        PaymentLauncher.paid = true
        try {
            pay()
            waitFor(hasText("Reservation Sent"))
        } finally {
            PaymentLauncher.paid = false
        }
        // Built from the same providers the app uses, so the history can be read directly.
        val api = NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideHttpClient(), NetworkModule.provideConverterFactory()))
        val booking = runBlocking {
            (BookingActiveHistoryPagingSource(api).load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page).data.single()
        }
        // Pending status, amount 10.0 and the saved card's last four, in that order.
        assertEquals(listOf("pending", "10.0", "4242"), listOf(booking.status, booking.booking_amount, booking.card_view?.card_number))
    }
}
