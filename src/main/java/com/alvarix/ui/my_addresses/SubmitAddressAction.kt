/*
 * Validates the address form on submit and picks the next step by setting one request flag. An
 * empty address line, house name or postcode marks an error and disables the button. Otherwise a
 * validated postcode triggers an edit when an address model was given, or a create when it was
 * not. An unvalidated postcode triggers a search first.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import com.alvarix.model.AddressModel

internal class SubmitAddressAction(
    private val addressModel: AddressModel?,
    private val addressLine: MutableState<String>,
    private val houseName: MutableState<String>,
    private val searchPostCode: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val isButtonEnable: MutableState<Boolean>,
    private val isValidPostCode: MutableState<Boolean>,
    private val callEditApi: MutableState<Boolean>,
    private val callApi: MutableState<Boolean>,
    private val hasNextMove: MutableState<Boolean>,
    private val callSearchPostcode: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Uses isEmpty, so fields holding only spaces pass this check.
        isError.value =
            addressLine.value.isEmpty() ||
                houseName.value.isEmpty() ||
                searchPostCode.value.isEmpty()

        if (isError.value) {
            isButtonEnable.value = false
        } else {
            isButtonEnable.value = true
            if (isValidPostCode.value) {
                if (addressModel != null) {
                    callEditApi.value = true
                } else {
                    callApi.value = true
                }
            } else {
                // Postcode not validated yet: search it first, then continue
                hasNextMove.value = true
                callSearchPostcode.value = true
            }
        }
    }
}
