/*
 * Click handler that sets the message type to "1" and then shows the image-picker dialog if camera
 * permission is already granted, or else requests the camera permission through the given
 * launcher.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.alvarix.ui.edit_profile.isPermissionGranted

internal class CameraPermissionHandler(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val msgType: MutableState<String>,
    private val showImagePickerDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // This is set before the permission check, so the type is "1" whichever branch runs.
        msgType.value = "1"
        if (isPermissionGranted(context)) showImagePickerDialog.value =
            true else if (Build.VERSION.SDK_INT >= 33) launcher.launch(
            arrayOf(Manifest.permission.CAMERA)
        ) else launcher.launch(arrayOf(Manifest.permission.CAMERA))
    }
}
