/*
 * Action for the place-order step: when no payment method is chosen and payment is not skipped, it
 * raises the payment dialog flag; otherwise it passes the view model, cart, restaurant, totals and
 * payment state to createOrder.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod

class PlaceOrderAction(
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>,
    private val viewModel: DineInMenuViewModel,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val restaurant: DineInRestaurantModel,
    private val cartSubtotal: MutableFloatState,
    private val cartGrandTotal: MutableFloatState,
    private val showPaymentDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // For example, a null selectedPayment with skipPayment false opens the dialog, while a
        // null selectedPayment with skipPayment true still goes to createOrder.
        if (selectedPayment.value == null && !skipPayment.value) {
            // No payment selected - show payment dialog
            showPaymentDialog.value = true
        } else {
            createOrder(
                viewModel,
                cartItems,
                restaurant,
                cartSubtotal,
                cartGrandTotal,
                selectedPayment,
                skipPayment
            )
        }
    }
}
