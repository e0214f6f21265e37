/*
 * Change callback that writes each input into the shared name state as is, with no length limit.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class CardHolderNameChange(
    private val cardHolderName: MutableState<String>,
) : Function1<String, Unit> {

    override fun invoke(
        input: String,
    ) {
        cardHolderName.value = input
    }
}
