/*
 * Stores the edited postcode and marks it unvalidated, so SubmitAddressAction searches it again
 * before submitting.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

internal class SearchPostCodeChangeAction(
    private val isValidPostCode: MutableState<Boolean>,
    private val searchPostCode: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        isValidPostCode.value = false
        searchPostCode.value = it
    }
}
