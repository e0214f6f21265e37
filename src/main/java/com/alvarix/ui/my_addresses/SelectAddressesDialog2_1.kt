/*
 * Reacts to a yes/no result about device location.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

class SelectAddressesDialog2_1(
    private val isSearchingLocation: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val currentAddress: MutableState<String>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // True raises the searching, location-only and current-location flags together, which
        // starts a lookup that only fills in the address. False raises no flags and just puts a
        // message in the address field.
        if (p1) {
            isSearchingLocation.value = true
            fetchOnlyLocation.value = true
            isCurrentLocation.value = true
        } else {
            currentAddress.value = "Device location not enabled"
        }
    }
}
