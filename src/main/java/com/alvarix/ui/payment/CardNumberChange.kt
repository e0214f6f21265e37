/*
 * Change callback that filters card-number input before storing at most 16 characters.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class CardNumberChange(
    private val pattern:    Regex,
    private val cardNumber: MutableState<String>,
) : Function1<String, Unit> {

    override fun invoke(
        input: String,
    ) {

        // Empty input skips the pattern check, so the field can always be cleared; any other
        // non-matching input is ignored and the old value stays.
        if (input.isEmpty() || input.matches(pattern))
            cardNumber.value = input.take(16)
    }
}
