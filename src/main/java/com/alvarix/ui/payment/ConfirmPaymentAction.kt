/*
 * Click handler that confirms the selected payment method, or shows a toast asking for a choice
 * when none is selected.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.model.PaymentMethod
import com.alvarix.utils.showCustomToast

internal class ConfirmPaymentAction(
    private val onDismiss: () -> Unit,
    private val onUpdate: (PaymentMethod) -> Unit,
    private val context: Context,
    private val selectedPayment: MutableState<PaymentMethod?>,
) : () -> Unit {
    override fun invoke() {
        if (selectedPayment.value != null) {
            // Dismissal runs before the update callback receives the selected method.
            onDismiss()
            onUpdate(selectedPayment.value!!)
        } else {
            context.showCustomToast("Please select payment method")
        }
    }
}
