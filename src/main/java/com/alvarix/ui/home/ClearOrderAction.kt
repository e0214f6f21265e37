package com.alvarix.ui.home

import com.alvarix.base.MyApp
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Performs the "clear order" work: on the IO dispatcher either deletes the
 * last order (when the confirmation text is the remove-order message) or
 * forgets the order restaurant and empties the local Room cart,
 * refreshes the cart count, and either requests the last-order and
 * delete-cart API calls for a logged-in user or clears the order list.
 */
class ClearOrderAction(
    private val myPreferences: MyPreferences,
    private val listOfOrder: SnapshotStateList<*>,
    private val confirmationMessage: MutableState<String>,
    private val cartCount: MutableIntState,
    private val callLastOrderApi: MutableState<Boolean>,
    private val callDeleteCartApi: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // The match ignores case and only needs the text as a substring. Any other
            // confirmation text takes the cart-emptying branch instead, which also forgets the
            // basket's restaurant.
            if (confirmationMessage.value.contains("Are you sure you want to remove this order?", true)) {
                myPreferences.deleteLastOrder()
            } else {
                myPreferences.deleteOrderRestaurant()
                MyApp.appdataBase()?.cartDao()?.nukeTable()
            }
            // The count is read again after either branch, so it reflects whatever that branch
            // left in the cart.
            cartCount.intValue = MyApp.appdataBase()?.cartDao()?.getCartSummary()?.items!!
            // Logged-in users only have the remote calls flagged for observers of these states.
            // Guests only have the local order list emptied.
            if (myPreferences.getLoggedInUser() != null) {
                callLastOrderApi.value = true
                callDeleteCartApi.value = true
            } else {
                listOfOrder.clear()
            }
        }
    }
}
