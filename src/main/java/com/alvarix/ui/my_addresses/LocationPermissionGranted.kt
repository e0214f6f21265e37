/*
 * Zero-argument callback that sets both the loading flag and the current-location flag to true,
 * starting a lookup state that composables reading them see.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class LocationPermissionGranted(
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        showLoading.value = true
        isCurrentLocation.value = true
    }
}
