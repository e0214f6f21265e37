package com.alvarix.base

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.alvarix.TestBackend
import com.alvarix.di.NetworkModule
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.service.SnackbarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The branch list, Birmingham and its menu. */
    private fun openBirminghamMenu() = TestBackend.launch().also {
        waitFor("Select a branch")
        compose.onNodeWithText("Birmingham").performClick()
        compose.waitForIdle()
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        waitFor("Onion Bhaji")
    }

    @Test
    fun eachBottomBarTabOpensItsScreen() {
        TestBackend.signIn()
        openBirminghamMenu()
        val tabs = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
        tabs[1].performClick()
        waitFor("Your basket is empty")
        // The basket has no bar; its "Add items" leads back to the menu.
        compose.onNodeWithText("Add items").performClick()
        waitFor("Onion Bhaji")
        tabs[2].performClick()
        waitFor("Ongoing Orders")
        tabs[3].performClick()
        waitFor("demo@alvarix.example")
        tabs[0].performClick()
        waitFor("Onion Bhaji")
    }

    @Test
    fun theBasketTabsBadgeCountsTheMenusPlusAndMinus() {
        TestBackend.signIn()
        // A fresh install's empty basket (Room's database outlives a test in its sandbox).
        Executors.newSingleThreadExecutor().submit { MyApp.appdataBase()!!.cartDao().nukeTable() }.get()
        openBirminghamMenu()
        // "Add" counts once the restaurant's details are in (its spinner gone).
        compose.waitUntil(30_000) { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty() }
        // The item card's "Add" (+) and "Remove" (-), the latter shown once the item is in the basket.
        fun tapThenBadge(sign: String, count: String) {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription(sign).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription(sign)[0].performClick()
            compose.waitUntil(30_000) { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText(count)).fetchSemanticsNodes().size == 1 }
        }
        tapThenBadge("Add", "1")
        tapThenBadge("Add", "2")
        tapThenBadge("Remove", "1")
    }

    @Test
    fun aTrackOrderIntentOpensThatOrdersTracking() {
        TestBackend.signIn()
        val order = runBlocking {
            NetworkModule.provideUserManagementRepo().callPlaceOrder(hashMapOf(
                "restaurant_id" to "3", "order_type" to "pickup", "order_grand_total" to "12.00",
                "carts" to """[{"menu_id": 101, "restaurant_id": 3, "menu_name": "Onion Bhaji", "quantity": 3, "menu_price": 4.0}]"""
            )).data as PlaceOrderResponse
        }
        val app = TestBackend.launch("destination" to "trackOrder", "order_id" to order.id!!)
        // The splash may still send a user without a branch to the branch list, over the tracking.
        compose.waitUntil(30_000) {
            if (compose.onAllNodesWithText("Select a branch").fetchSemanticsNodes().isNotEmpty()) app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.onAllNodesWithText("Order No. ${order.id}").fetchSemanticsNodes().isNotEmpty()
        }
        waitFor("Waiting for restaurant to accept order")
    }

    // At three pixels to the dp a snackbar still sits just above the bottom bar, not far up the menu.
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aSnackbarSitsJustAboveTheBottomBar() {
        TestBackend.signIn()
        val app = openBirminghamMenu()
        SnackbarManager.showMessageSync("Sync paused")
        waitFor("Sync paused")
        val text = compose.onNodeWithText("Sync paused").fetchSemanticsNode().boundsInRoot
        val tab = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[0].fetchSemanticsNode().boundsInRoot
        var bar = 0
        app.onActivity { bar = it.bottomNavigationHeight }
        // Between the text and the tabs: the 12 dp gap, the snackbar's own padding and the bar's top edge.
        assertTrue("gap ${tab.top - text.bottom} px, bar $bar px", tab.top - text.bottom in 0f..bar.toFloat())
    }

    // Arriving on the menu asks for notifications; a user who declines is not asked again while the
    // menu stays, as when the sync-interrupted dialog comes up over it.
    @Test
    fun theMenuAsksForNotificationsOncePerArrival() {
        TestBackend.signIn()
        val app = openBirminghamMenu()
        fun requests() = mutableListOf<Intent>().also { list ->
            app.onActivity { activity -> generateSequence { shadowOf(activity).nextStartedActivityForResult }.forEach { list += it.intent } }
        }.filter { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        var asked = listOf<Intent>()
        compose.waitUntil(30_000) { asked = requests(); asked.isNotEmpty() }
        app.onActivity { shadowOf(it).receiveResult(asked[0], Activity.RESULT_CANCELED, null) }
        CoroutineScope(Dispatchers.Default).launch { SocketEventHandler.showDialogFlow.emit(true) }
        waitFor("Disconnected")
        assertEquals(0, requests().size)
    }
}
