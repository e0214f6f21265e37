/*
 * Change callback that stores CVV input of up to four characters; longer input is ignored and the
 * old value stays.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class CvvNumberChange(
    private val cvvNumber: MutableState<String>,
) : Function1<String, Unit> {

    override fun invoke(
        input: String,
    ) {

        if (input.length <= 4)
            cvvNumber.value = input
    }
}
