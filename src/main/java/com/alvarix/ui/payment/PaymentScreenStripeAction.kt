/*
 * Handles a card change tap by raising the dialog flag and storing the tapped card id, both set on
 * every call.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class PaymentScreenStripeAction(
    private val showStripeDialogState: MutableState<Boolean>,
    private val selectedCardIdState: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
        showStripeDialogState.value = true
        selectedCardIdState.value = id
    }
}
