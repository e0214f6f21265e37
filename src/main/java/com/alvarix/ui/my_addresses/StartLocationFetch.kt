/*
 * Switches the screen into a full current-location fetch by turning on loading, clearing the
 * location-only flag and marking current-location mode.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

internal class StartLocationFetch(
    private val showLoading: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showLoading.value = true
        fetchOnlyLocation.value = false
        isCurrentLocation.value = true
    }
}
