/*
 * Click handler that stores a message type in shared state and then branches on permission: if
 * permission is already granted it sets a flag that opens the image picker dialog, otherwise it
 * asks for camera permission through the given launcher.
 */
package com.alvarix.ui.chat

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.alvarix.ui.edit_profile.isPermissionGranted

private class ImagePickerClick(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val msgType: MutableState<String>,
    private val showImagePickerDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Set before the check, so the type is stored on both paths.
        msgType.value = "1"
        if (isPermissionGranted(context)) {
            // open dialog
            showImagePickerDialog.value = true
        } else {
            // ask for permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcher.launch(arrayOf(Manifest.permission.CAMERA), null)
            } else {
                launcher.launch(arrayOf(Manifest.permission.CAMERA), null)
            }
        }
    }
}
