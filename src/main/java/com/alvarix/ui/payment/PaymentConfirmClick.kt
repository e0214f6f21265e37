/*
 * Runs when the confirm button is tapped and branches on selectedPayment. A "Credit/Debit Card"
 * method (matched ignoring case) only opens the Stripe dialog. Any other method must pass
 * validatePaymentMethod before the sheet is dismissed and onUpdate receives it. With nothing
 * selected, a toast asks the user to choose.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState
import android.content.Context
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.showCustomToast

internal class PaymentConfirmClick(private val onDismiss: () -> Unit, private val onUpdate: (PaymentMethod) -> Unit, private val context: Context, private val selectedPayment: MutableState<PaymentMethod?>, private val showStripeDialog: MutableState<Boolean>, private val loggedInUser: User?, private val cartViewModel: CartViewModel?, private val showSplitError: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        val selected = selectedPayment.value
        if (selected != null) {
            // The card branch skips validatePaymentMethod entirely.
            if (selected.card_type.equals("Credit/Debit Card", ignoreCase = true)) {
                showStripeDialog.value = true
            } else {
                val validatePaymentMethod = validatePaymentMethod(loggedInUser, cartViewModel, selectedPayment, showSplitError)
                if (validatePaymentMethod) {
                    // onDismiss runs before onUpdate. The value is read again with !!, so it must
                    // still be non-null after validation.
                    onDismiss()
                    onUpdate(selectedPayment.value!!)
                }
            }
        } else {
            context.showCustomToast("Please select payment method")
        }
    }
}
