/*
 * Change callback that stores expiry input cut to its first four characters, with no other
 * checking.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class ExpDateChange(
    private val expDate: MutableState<String>,
) : Function1<String, Unit> {

    override fun invoke(
        input: String,
    ) {
        expDate.value = input.take(4)
    }
}
