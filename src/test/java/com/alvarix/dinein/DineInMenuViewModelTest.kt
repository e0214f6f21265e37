/*
 * Drives DineInMenuViewModel with no UI through a full dine-in order. The order goes from a
 * table-code lookup to the restaurant's menu, then createOrder, the echoed order with item ids,
 * and completion when the backend marks it picked up. A second test checks how createOrder settles
 * a voucher against an order that is already part paid. Results arrive asynchronously and are
 * polled by waitFor, which advances Robolectric's main looper between checks for up to 60 seconds.
 */
package com.alvarix.dinein

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.alvarix.TestBackend
import com.alvarix.di.NetworkModule
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.User
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.dinein_menu.getOrderItemFromProduct
import com.alvarix.utils.MyPreferences
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dine-in order through the menu's view model: EPOS menu, createOrder on the business socket, the echo and the pick-up. */
@RunWith(RobolectricTestRunner::class)
class DineInMenuViewModelTest {
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.nanoTime() + 60_000_000_000
        while (System.nanoTime() < end) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("waited for $what")
    }

    /** A backend of its own: the shared one carries the sockets and orders of the tests before. */
    @Test
    fun placedOrderIsEchoedWithItemIdsAndItsPickUpCompletesIt() = TestBackend.ownBackend { placeAndPickUp(it) }

    /** A £20 voucher on a £30 order of which £20 is paid pays the £10 left, and the order is paid. */
    @Test
    fun voucherPaysWhatIsLeftOfAPartPaidOrder() {
        val vm = DineInMenuViewModel(NetworkModule.provideUserManagementRepo(), MyPreferences(ApplicationProvider.getApplicationContext()))
        // Worked case: a £30 order with £20 already paid leaves £10. The £20 voucher covers that
        // £10, so total_paid should end at 30, not 40.
        vm.createdOrder.value = Order(total_paid = 20f)
        vm.createOrder(listOf(OrderItem()), 30f, 30f, null, false, RestaurantVoucher(voucher_amount = 20f), false, null) {}
        // Waits until createOrder has set an order status.
        waitFor("the order") { vm.createdOrder.value?.order_status != null }
        assertEquals(30f to "Order Paid", vm.createdOrder.value?.total_paid to vm.createdOrder.value?.order_status)
    }

    private fun placeAndPickUp(backend: Backend) {
        val repo = NetworkModule.provideUserManagementRepo()
        val prefs = MyPreferences(ApplicationProvider.getApplicationContext())
        val user = runBlocking { repo.callLoginApi("demo@alvarix.example", "Demo1234", "") }.data as User
        prefs.saveLoggedInUser(user)
        // "NOPE" matches no table code, so the backend's error message must reach the result.
        val wrong = runBlocking { repo.fetchDienInDetails(user.id.toString(), "NOPE", "") }
        assertEquals("This code doesn't match any restaurant", wrong.message)
        val restaurant = runBlocking { repo.fetchDienInDetails(user.id.toString(), "ALV3-T1", "") }.data as DineInRestaurantModel
        prefs.setBusinessModel(restaurant.business)

        val vm = DineInMenuViewModel(repo, prefs)
        vm.setRestaurant(restaurant)
        vm.getDineInCategory()
        waitFor("the menu") { vm.uiState.value.listOfMenu.isNotEmpty() }
        // single() also asserts that this restaurant's menu holds exactly one product.
        val menu = vm.uiState.value.listOfMenu.single()
        assertEquals("Samosa Chaat" to "Small Plates", menu.name to menu.category_name)

        var item = OrderItem()
        // getOrderItemFromProduct hands back its result through the callback, which replaces the
        // empty OrderItem.
        getOrderItemFromProduct(menu) { item = it }
        // Saved so the wait below can see the echoed order write item ids back into the saved
        // list.
        prefs.saveSelectOrderItem(listOf(item))
        vm.createOrder(listOf(item), 5.5f, 5.5f, null, false, null, true, restaurant) {}
        // Both must hold: the created order has an id, and the only saved item has received its
        // id.
        waitFor("the echoed order") { !vm.createdOrder.value?.id.isNullOrEmpty() && prefs.getSelectedOrderItemList().singleOrNull()?.id != null }
        assertEquals("Order Taken", vm.createdOrder.value?.order_status)

        // The status comes from the backend, so isOrderCompleted turning true shows that the view
        // model picks up the pushed change by itself.
        backend.setDineInOrderStatus(vm.createdOrder.value!!.id!!, "5", "Picked up")
        waitFor("the pick-up") { vm.uiState.value.isOrderCompleted }
    }
}
