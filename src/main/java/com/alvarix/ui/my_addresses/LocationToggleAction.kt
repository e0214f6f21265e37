/*
 * Reacts to the device-location toggle. When it is enabled, it sets the searching, location-only
 * and current-location flags, which CurrentLocationResult later clears. When it is not enabled, it
 * puts a fixed message into the address text.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

internal class LocationToggleAction(
    private val isSearchingLocation: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val currentAddress: MutableState<String>,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            isSearchingLocation.value = true
            fetchOnlyLocation.value = true
            isCurrentLocation.value = true
        } else {
            currentAddress.value = "Device location not enabled"
        }
    }
}
