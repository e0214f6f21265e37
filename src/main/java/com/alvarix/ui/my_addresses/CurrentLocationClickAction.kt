/*
 * Handles a tap on the current-location option. It first marks the flow as started from the
 * current location. If fine location permission is already granted, it calls enableGPS with a
 * fetch to run once GPS is on; otherwise it asks for that permission through the given launcher.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

internal class CurrentLocationClickAction(
    private val context: Context,
    private val resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val launcher: ActivityResultLauncher<String>,
    private val isFromCurrentLocation: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Set before the permission check, so the flag holds on both branches.
        isFromCurrentLocation.value = true
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // StartLocationFetch is given the loading and location flags it works on when
            // onEnabled runs.
            enableGPS(context, resolutionLauncher = resolutionLauncher, onEnabled = StartLocationFetch(showLoading, fetchOnlyLocation, isCurrentLocation))
        } else {
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
