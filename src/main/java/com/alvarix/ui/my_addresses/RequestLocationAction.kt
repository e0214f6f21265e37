package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import kotlin.jvm.internal.Lambda
import androidx.core.content.ContextCompat

internal class RequestLocationAction(
    private val context: Context,
    private val resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val `showLoadingDelegate`: MutableState<Boolean>,
    private val `isCurrentLocationDelegate`: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Turns on GPS when the fine location permission is granted, otherwise asks for it
        if (ContextCompat.checkSelfPermission(
                this.context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
        ) {
            // If the check returns anything other than 0, enableGPS is skipped and the permission
            // string goes to launcher.
            enableGPS(
                this.context,
                this.resolutionLauncher
            ) {
                // Both flags change only inside this callback, never in the check itself.
                this.`showLoadingDelegate`.value = true
                this.`isCurrentLocationDelegate`.value = true
            }
        } else
            this.launcher.launch(
                "android.permission.ACCESS_FINE_LOCATION"
            )
    }
}
