/*
 * Click action that hides the split-payment error by setting showSplitError to false.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class PaymentSplitErrorDismiss(private val showSplitError: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showSplitError.value = false
    }
}
