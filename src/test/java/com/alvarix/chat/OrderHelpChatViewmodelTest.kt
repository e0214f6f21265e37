/*
 * Checks OrderHelpChatViewmodel against the backend's order_help socket. After logging in the demo
 * user, the test builds the view model with a SavedStateHandle that holds an ORDER_HISTORY JSON
 * for order 77. It sends a message for that order and restaurant 1, then polls uiEvent until the
 * same text returns tagged with order_id 77. Each pass advances Robolectric's main looper by 100
 * ms, and the test fails after 60 seconds.
 */
package com.alvarix.chat

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.alvarix.TestBackend
import com.alvarix.di.NetworkModule
import com.alvarix.model.User
import com.alvarix.utils.MyPreferences
import com.alvarix.viewmodel.OrderHelpChatViewmodel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order chat: a message sent over the order_help socket comes back in the order's room. */
@RunWith(RobolectricTestRunner::class)
class OrderHelpChatViewmodelTest {
    @Test
    fun aMessageAboutAnOrderIsEchoedInItsRoom() {
        TestBackend.backend
        val repo = NetworkModule.provideUserManagementRepo()
        val prefs = MyPreferences(ApplicationProvider.getApplicationContext())
        prefs.saveLoggedInUser(runBlocking { repo.callLoginApi("demo@alvarix.example", "Demo1234", "") }.data as User)
        // The id in ORDER_HISTORY matches the orderId passed to sendMessage below.
        val vm = OrderHelpChatViewmodel(SavedStateHandle(mapOf("ORDER_HISTORY" to """{"id":77}""")), repo, prefs)
        vm.sendMessage("Where is my food?", orderId = "77", restaurantId = "1")
        val end = System.nanoTime() + 60_000_000_000
        while (System.nanoTime() < end) {
            // Matching order_id as well as the text shows that the message came back in order 77's
            // room, not just as any echo.
            if (vm.uiEvent.value.listOfMessages.any { it.message == "Where is my food?" && it.order_id == 77 }) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("no echo: ${vm.uiEvent.value.listOfMessages.map { it.message }}")
    }
}
