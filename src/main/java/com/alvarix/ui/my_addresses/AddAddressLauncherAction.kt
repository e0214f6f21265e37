/*
 * A zero-argument callback that, when run, sets three shared Boolean states in one step: loading
 * turned on, location-only fetching turned off, and current-location mode turned on.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

private class AddAddressLauncherAction(
    private val showLoadingDelegate: MutableState<Boolean>,
    private val fetchOnlyLocationDelegate: MutableState<Boolean>,
    private val isCurrentLocationDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLoadingDelegate.value = true
        fetchOnlyLocationDelegate.value = false
        isCurrentLocationDelegate.value = true
    }
}
