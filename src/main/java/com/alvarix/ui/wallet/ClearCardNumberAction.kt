/*
 * Clears the shared card number state to an empty string when invoked.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.MutableState

private class ClearCardNumberAction(
    private val cardNumber: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        cardNumber.value = ""
    }
}
