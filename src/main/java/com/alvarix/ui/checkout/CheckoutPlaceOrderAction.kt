/*
 * Runs the checks that come before placing an order and reacts only by setting the shared flags it
 * is given, so whatever observes those flags does the actual work. The checks run in order and the
 * first one that fails decides the outcome.
 */
package com.alvarix.ui.checkout

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast

internal class CheckoutPlaceOrderAction(
    private val viewModel: CartViewModel,
    private val context: Context,
    private val myPreferences: MyPreferences,
    private val showEditDetailsSheet: MutableState<Boolean>,
    private val showVerifyPhone: MutableState<Boolean>,
    private val performPlaceOrder: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!viewModel.isValidOrder) {
            return
        }
        // The phone number's length must be 8 to 13. A 7-character number shows a toast and opens
        // the edit-details sheet.
        if (viewModel.loggedInUser?.phone_number.toNonNullString() == "" || viewModel.loggedInUser?.phone_number!!.length < 8 || viewModel.loggedInUser?.phone_number!!.length > 13) {
            context.showCustomToast("Please enter your phone number")
            showEditDetailsSheet.value = true
            return
        }
        // Cash orders need a verified phone number when order verification is switched on
        if (myPreferences.getSiteSetting()?.order_verify.equals("1", ignoreCase = true) && viewModel.selectedPayment.value?.type!!.equals("cod", ignoreCase = true) && (viewModel.loggedInUser?.phone_number.toNonNullString() != "" && viewModel.loggedInUser?.phone_verify.equals("false", ignoreCase = true))) {
            showVerifyPhone.value = true
        } else {
            // Reached when verification is off, the payment is not cash-on-delivery, or
            // phone_verify is anything other than "false".
            performPlaceOrder.value = true
        }
    }
}
