/*
 * Function object that opens the payment dialog by setting the shared dialog flag to true.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState

class DineInBasketPaymentDialogOpenAction(private val showPaymentDialog: MutableState<Boolean>) :
    () -> Unit {
    override operator fun invoke() {
        showPaymentDialog.value = true
    }
}
