package com.alvarix.booking

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import com.alvarix.TestBackend
import com.alvarix.TestBackend.ownBackend
import com.alvarix.chat.signUpOwnUser
import androidx.compose.ui.test.isSelectable
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Postcode
import com.alvarix.model.Reservation
import com.alvarix.model.TimeSlotResponse
import java.time.Duration
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowSystemClock
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

private val slot = SemanticsMatcher("a time slot") { n ->
    n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.matches(Regex("\\d\\d:\\d\\d [AP]M")) == true
}

/**
 * On the booking's date page, tomorrow is picked and its first slot tapped, whatever the time of day (today's slots start an
 * hour from now, and there are none late at night). The page shows the answer its view model holds when it asks, so tomorrow
 * is picked again until its first slot, as the stand-in gives it, is the first one shown.
 */
fun ComposeTestRule.pickTomorrowsFirstSlot(restaurantId: String) {
    val day = LocalDate.now().plusDays(1)
    fun shown() = onAllNodes(slot).fetchSemanticsNodes().firstOrNull()?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()
    repeat(30) {
        val first = runBlocking { NetworkModule.provideUserManagementRepo().callGetBookingTimeSlot(restaurantId, day.toString()).data as TimeSlotResponse }
            .booking!!.substringBefore(",").trim()
        waitUntil(40_000) { onAllNodesWithText("-20", substring = true).fetchSemanticsNodes().isNotEmpty() }
        onAllNodesWithText("-20", substring = true).onLast().performClick()
        waitForIdle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        if (runCatching { waitUntil(2_000) { waitForIdle(); shown() == first } }.isSuccess) {
            onAllNodes(slot).onFirst().performClick()
            waitForIdle()
            return
        }
    }
    throw AssertionError("Tomorrow's slots never showed: ${shown()}")
}

/**
 * The preview's Confirm, tapped once enabled and again while what follows it has not shown: the restaurant's details load
 * under an overlay that takes a tap (Confirm stays enabled under it), and a user taps again once it is gone.
 */
fun ComposeTestRule.confirmBooking(then: String) {
    fun shown() = onAllNodesWithText(then, substring = true).fetchSemanticsNodes().isNotEmpty()
    repeat(5) {
        waitUntil(40_000) { shown() || onAllNodes(hasText("Confirm") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        if (shown()) return
        onAllNodesWithText("Confirm").onLast().performClick()
        if (runCatching { waitUntil(10_000) { waitForIdle(); shown() } }.isSuccess) return
    }
    throw AssertionError("$then never showed")
}

/** Table bookings from the menu's Book button, against a backend of its own (the shared one's history is counted elsewhere). */
@RunWith(RobolectricTestRunner::class)
class TableBookingTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) = waitFor(hasText(text, substring = true))

    private fun waitFor(matcher: SemanticsMatcher) = try {
        compose.waitUntil(40_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)); throw e
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, substring = true).onLast().performClick()
        compose.waitForIdle()
    }

    private fun openBooking() {
        TestBackend.signIn()
        TestBackend.launch()
        tap("Birmingham")
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.waitForIdle()
        waitFor("Onion Bhaji")
        tap("Book")
        waitFor("Reserve a table")
    }

    @Test
    fun bookingWithoutPaymentIsSent() = ownBackend {
        openBooking()
        tap("Continue")
        waitFor("Please enter name")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Demo User")
        fields[1].performTextInput("demo@alvarix.example")
        fields[2].performTextInput("07700900001")
        tap("Continue")
        compose.pickTomorrowsFirstSlot("3")
        tap("Continue")
        waitFor("0 / 300")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Window seat")
        tap("Continue")
        waitFor("Preview")
        compose.confirmBooking("Reservation Sent")
    }

    private fun toSlots() {
        openBooking()
        val fields = compose.onAllNodes(hasSetTextAction())
        listOf("Demo User", "demo@alvarix.example", "07700900001").forEachIndexed { i, text -> fields[i].performTextInput(text) }
        tap("Continue")
    }

    /** Through the slots (tomorrow's first, for three) and the note page to the preview. */
    private fun toPreview() {
        toSlots()
        compose.pickTomorrowsFirstSlot("3")
        tap("Continue")
        waitFor("0 / 300")
        tap("Continue")
        waitFor("Preview")
    }

    /** On a device whose AM/PM markers aren't English (Chinese here), the date page still shows today's slots (or that none are free). */
    @Test
    fun slotsShowUnderANonEnglishLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.CHINA)
        try {
            toSlots()
            waitFor(slot or hasText("No tables are free", substring = true))
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** Confirm is refused while another booking fills the slot; once that one is cancelled, Confirm again sends the booking. */
    @Test
    fun aRefusedConfirmCanBeRetried() = ownBackend {
        toPreview()
        val repo = NetworkModule.provideUserManagementRepo()
        val day = LocalDate.now().plusDays(1).toString()
        val taken = runBlocking {
            val slot = (repo.callGetBookingTimeSlot("3", day).data as TimeSlotResponse).booking!!.substringBefore(",").trim()
            val userId = MyApp.ourInstance.myPreferences.getLoggedInUser()!!.id.toString()
            repo.callBookTable(userId, "3", "", "Party", "12", "demo@alvarix.example", "07700900001", "", day, slot, "Processing").data as Reservation
        }
        val refused = "This time is no longer available, please pick another"
        // Taps till one gets past the details' loading overlay.
        repeat(5) {
            if (ShadowToast.getTextOfLatestToast() != refused) {
                compose.onAllNodesWithText("Confirm").onLast().performClick()
                runCatching { compose.waitUntil(10_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == refused } }
            }
        }
        runBlocking { repo.callCancelBooking(taken.id!!, "Cancel", "Plans changed") }
        compose.onAllNodesWithText("Confirm").onLast().performClick()
        waitFor("Reservation Sent")
    }

    /** The preview's Edit of the guest's details keeps its sheet open on an emptied name, saying so; the name then typed reaches the preview. */
    @Test
    fun previewDetailsEditRefusesAnEmptyNameAndKeepsTheNewOne() {
        toPreview()
        // The sheets of the three pages stay under the preview: the details' sheet opens over them, its fields the last three.
        val fields = compose.onAllNodes(hasSetTextAction())
        tap("Edit")
        compose.waitUntil(10_000) { fields.fetchSemanticsNodes().size == 7 }
        fields[4].performTextReplacement("")
        tap("Continue")
        waitFor("Please enter name")
        fields[4].performTextReplacement("Ann Lee")
        tap("Continue")
        compose.waitUntil(10_000) { fields.fetchSemanticsNodes().size == 4 }
        waitFor("Ann Lee")
    }

    /** A pending booking (made through the app's repository) is cancelled from the profile's Reservations with a reason; "Book again" reopens the form. The card's heart makes its restaurant a favourite. */
    @Test
    fun cancelledReservationCanBeBookedAgain() {
        val user = signUpOwnUser("booking.cancel@alvarix.example").first
        MyApp.ourInstance.myPreferences.run {
            saveCurrentPostcode(Postcode(post_code = "B4 7SL", latitude = "52.4800", longitude = "-1.8950"))
            saveLoggedInUser(user.apply { mobile = "" })
            setCurrentRestaurantId("3")
        }
        val repo = NetworkModule.provideUserManagementRepo()
        runBlocking {
            val day = LocalDate.now().plusDays(1).toString()
            val slot = (repo.callGetBookingTimeSlot("3", day).data as TimeSlotResponse).booking!!.split(",").first().trim()
            repo.callBookTable(user.id.toString(), "3", "", "Demo", "2", "demo@alvarix.example", "07700900001", "", day, slot, "pending")
        }
        TestBackend.launch()
        tap("Skip")
        waitFor("All Restaurants")
        compose.onAllNodes(isSelectable()).onLast().performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        tap("Reservations")
        waitFor("Cancel Reservation")
        compose.onNode(hasContentDescription("Favourite Image")).performClick()
        compose.waitUntil(30_000) { runBlocking { (repo.callFavouriteRestaurantsApi(user.id.toString()).data as List<FavouriteRst>).any { it.restaurant?.id == 3 } } }
        // The heart's spinner covers the screen till the app has taken the answer.
        compose.waitUntil(30_000) { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        tap("Cancel Reservation")
        tap("Submit")
        waitFor("Please enter cancellation reason")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Plans changed")
        tap("Submit")
        waitFor("Seems like you don't have any upcoming bookings.")
        tap("Completed")
        tap("Details")
        waitFor("Reason:  Plans changed")
        compose.onNodeWithText("Book again").performScrollTo().performClick()
        waitFor("Reserve a table")
    }
}
