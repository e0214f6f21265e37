/*
 * Clear action that resets the address search text to an empty string.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

class SelectAddressesDialog9_1_1_6_1_1(
    private val addressSearch: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        addressSearch.value = ""
    }
}
