/*
 * Text-change callback that stores each new value in the postcode search state unchanged.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

class SelectAddressesDialog9_1_1_2_1(
    private val searchPostCode: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        searchPostCode.value = p1
    }
}
