/*
 * Serves as the click handler for the empty upload row, launching the given launcher with only the
 * CAMERA permission.
 */
package com.alvarix.ui.order_help

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

internal class EmptyCameraPermissionRequest(
    private val launcher: ActivityResultLauncher<Array<String>>,
) : Function0<Unit> {
    override fun invoke() {
        launcher.launch(arrayOf(
            Manifest.permission.CAMERA
        ))
    }
}
