/*
 * Handles a tap on the use-current-location action. If fine location permission is already
 * granted, it asks enableGPS to turn location on. Its callback then starts loading, marks a
 * current-location fetch and clears fetchOnlyLocation, so the later location result also starts a
 * postcode lookup.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class SelectAddressesDialog9_1_1_4(
    private val context: Context,
    private val resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val launcher: ActivityResultLauncher<String>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The flags change only inside this callback, so nothing is set when enableGPS does
            // not run it.
            enableGPS(context, resolutionLauncher) {
                showLoading.value = true
                isCurrentLocation.value = true
                fetchOnlyLocation.value = false
            }
        } else {
            // Without permission this only asks for it, and no state is changed on this path.
            launcher.launch(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
}
