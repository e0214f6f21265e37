/*
 * Action that empties all four card form states in one call.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class ClearCardFieldsAction(
    private val cardHolderName: MutableState<String>,
    private val cardNumber:     MutableState<String>,
    private val expDate:        MutableState<String>,
    private val cvvNumber:      MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        // The states are written directly, so no change callback's filtering applies, and each
        // clear icon bound to these states disappears on recomposition.
        cardHolderName.value = ""
        cardNumber.value = ""
        expDate.value = ""
        cvvNumber.value = ""
    }
}
