/*
 * Text-change callback that copies each new value into the address search state.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

class SelectAddressesDialog9_1_1_6_2_1(
    private val addressSearch: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        addressSearch.value = p1
    }
}
