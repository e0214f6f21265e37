package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.alvarix.utils.getLocationTask
import com.google.android.gms.common.api.ResolvableApiException

/** Reports whether device location is on, without asking to turn it on. */
fun isEnableGPS(context: Context, onResult: (Boolean) -> Unit) {
    context.getLocationTask()
        .addOnSuccessListener(SelectAddressesCallback(onResult, 0))
        .addOnFailureListener(SelectAddressesCallback(onResult, 0))
}

/** Runs onEnabled once device location is on; otherwise asks the user to turn it on. */
fun enableGPS(
    context: Context,
    resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    onEnabled: () -> Unit
) {
    context.getLocationTask()
        .addOnSuccessListener(SelectAddressesCallback({ _: Any? -> onEnabled() }, 1))
        .addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                resolutionLauncher.launch(IntentSenderRequest.Builder(e.resolution).build())
            }
        }
}

fun notifyIsEnableSuccess(callback: Function1<Boolean, Unit>, it: Any?) = callback(true)

fun notifyIsEnableFailure(callback: Function1<Boolean, Unit>, ex: Exception) = callback(false)

fun notifyEnableGpsSuccess(callback: Function1<Any?, Unit>, it: Any?) = callback(it)
