/*
 * Exercises ChatViewmodel's quick replies with no UI. Each test finds a question by its text in
 * uiEvent's listOfQuestions, passes it to onQuestionClick, and then polls listOfMessages or
 * listOfQuestions until the expected state arrives. Setup logs in the demo user through the
 * repository and saves the user in preferences before building the view model. Tests that need a
 * fresh account sign one up and then rebuild the view model. Replies arrive asynchronously, so
 * waitFor runs Robolectric's main looper while it polls.
 */
package com.alvarix.chat

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alvarix.TestBackend
import com.alvarix.base.MyApp
import com.alvarix.di.NetworkModule
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.User
import com.alvarix.utils.MyPreferences
import com.alvarix.viewmodel.ChatViewmodel
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The support chat's quick replies (onQuestionClick) against the backend stand-in's REST and socket. */
@RunWith(RobolectricTestRunner::class)
class ChatViewmodelTest {
    /**
     * Replaced by tests that sign up their own user, so each view model is built after the account
     * it should use exists.
     */
    private lateinit var vm: ChatViewmodel

    @Before
    fun signIn() {
        // Read only for its side effect; the value is not kept.
        TestBackend.backend
        val repo = NetworkModule.provideUserManagementRepo()
        val user = runBlocking { repo.callLoginApi("demo@alvarix.example", "Demo1234", "") }.data as User
        val prefs = MyPreferences(ApplicationProvider.getApplicationContext())
        prefs.saveLoggedInUser(user)
        vm = ChatViewmodel(repo, prefs)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // The deadline is 60 seconds, written in nanoseconds as 60_000_000_000.
        val end = System.nanoTime() + 60_000_000_000
        while (System.nanoTime() < end) {
            if (cond()) return
            // Advancing the paused main looper by 100 ms runs posted callbacks; the short sleep
            // lets background threads make progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The failure lists every message text, which shows where the conversation stopped.
        throw AssertionError("waited for $what; messages: ${vm.uiEvent.value.listOfMessages.map { it.message }}")
    }

    private fun click(question: String, onClose: () -> Unit = {}) {
        // Questions appear asynchronously, so this waits until the named one is offered and then
        // picks it by its exact text.
        waitFor(question) { vm.uiEvent.value.listOfQuestions.any { it.question == question } }
        vm.onQuestionClick(vm.uiEvent.value.listOfQuestions.first { it.question == question }, onClose)
    }

    @Test
    fun faqQuickReplyIsEchoedAnsweredAndOffersItsSubQuestions() {
        click("Delivery times")
        // takeLast(2) requires the echoed question followed by its answer, in that order, at the
        // end of the list.
        waitFor("the answer") { vm.uiEvent.value.listOfMessages.map { it.message }.takeLast(2) == listOf("Delivery times", "Deliveries usually take 45 minutes.") }
        waitFor("its sub-questions") { vm.uiEvent.value.listOfQuestions.map { it.question } == listOf("My order is late") }
    }

    @Test
    fun helpWithAnOrderWithoutOrdersSaysSoAndCloseChatCloses() {
        signUpOwnUser("chat.vm@alvarix.example")
        // Rebuilt with MyApp's preferences rather than with the instance created in signIn.
        vm = ChatViewmodel(NetworkModule.provideUserManagementRepo(), MyApp.ourInstance.myPreferences)
        click("Help with an order")
        waitFor("no orders") { vm.uiEvent.value.listOfMessages.any { it.message == "You haven’t ordered anything so far." && it.admin == 1 } }
        var closed = false
        // The flag is checked right after the click with no wait, so onQuestionClick has to call
        // onClose before it returns.
        click("Close Chat") { closed = true }
        assertTrue(closed)
    }

    @Test
    fun aSecondReservationsContactGivesItsOwnRestaurantsTelephone() {
        // The nanoTime in the address makes a new account on each run, so no earlier bookings show
        // up.
        val (user, _) = signUpOwnUser("chat.res${System.nanoTime()}@alvarix.example")
        val repo = NetworkModule.provideUserManagementRepo()
        val day = LocalDate.now().plusDays(1).toString()
        for (restaurant in listOf("3", "4")) runBlocking {
            // The first slot in tomorrow's comma-separated booking string, trimmed, is the time
            // that gets booked.
            val slot = (repo.callGetBookingTimeSlot(restaurant, day).data as TimeSlotResponse).booking!!.split(",").first().trim()
            repo.callBookTable(user.id.toString(), restaurant, "", "Chat", "2", "chat@alvarix.example", "07700900000", "", day, slot, "Processing")
        }
        vm = ChatViewmodel(repo, MyApp.ourInstance.myPreferences)
        for ((restaurant, telephone) in listOf("3" to "01214960000", "4" to "01922960000")) {
            // For the second round, "Help with another issue" brings back the top-level questions
            // so that "My Reservations" is offered again.
            if (restaurant == "4") click("Help with another issue")
            // Counts the reservation lists already shown, so the wait below sees a new list rather
            // than the one from the first round.
            val lists = vm.uiEvent.value.listOfMessages.count { !it.reservationList.isNullOrEmpty() }
            click("My Reservations")
            waitFor("the reservations") { vm.uiEvent.value.listOfMessages.count { !it.reservationList.isNullOrEmpty() } > lists }
            // Picks this round's restaurant from the newest reservation list.
            vm.sendReservationMessage(vm.uiEvent.value.listOfMessages.last { !it.reservationList.isNullOrEmpty() }.reservationList!!.first { it.restaurant_id == restaurant })
            click("Contact restaurant")
            waitFor("telephone $telephone") { vm.uiEvent.value.listOfMessages.any { it.message.orEmpty().endsWith("Telephone: $telephone") } }
        }
    }
}
