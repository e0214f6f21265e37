package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.compose.runtime.MutableState
import d.h_2
import kotlin.jvm.internal.Lambda
import y1.d_2

internal class RequestLocationAction(
    private val `$context`: Context,
    private val `$resolutionLauncher`: h_2,
    private val `$launcher`: h_2,
    private val `showLoadingDelegate`: MutableState<Boolean>,
    private val `isCurrentLocationDelegate`: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Turns on GPS when the fine location permission is granted, otherwise asks for it
        if (d_2.a(
                this.`$context`,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
        ) {
            // If the check returns anything other than 0, enableGPS is skipped and the permission
            // string goes to $launcher with a null second argument.
            enableGPS(
                this.`$context`,
                this.`$resolutionLauncher`
            ) {
                // Both flags change only inside this callback, never in the check itself.
                this.`showLoadingDelegate`.value = true
                this.`isCurrentLocationDelegate`.value = true
            }
        } else
            this.`$launcher`.a(
                "android.permission.ACCESS_FINE_LOCATION",
                null
            );
    }
}
