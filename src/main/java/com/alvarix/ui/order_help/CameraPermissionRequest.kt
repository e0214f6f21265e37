/*
 * Requests the camera permission on invoke by launching the given multi-permission launcher with
 * only CAMERA.
 */
package com.alvarix.ui.order_help

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

internal class CameraPermissionRequest(
    private val launcher: ActivityResultLauncher<Array<String>>,
) : Function0<Unit> {
    override fun invoke() {
        launcher.launch(arrayOf(
            Manifest.permission.CAMERA
        ))
    }
}
