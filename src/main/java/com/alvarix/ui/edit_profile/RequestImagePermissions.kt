/*
 * Decides whether the image picker may open. If the camera permission is already granted, it shows
 * the picker dialog. Otherwise it requests the camera permission together with the image-read
 * permission that suits the device's Android version. Only the camera permission is checked, so
 * the storage or media grant never decides whether the dialog opens.
 */
package com.alvarix.ui.edit_profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class RequestImagePermissions(private val context: Context, private val launcher: ActivityResultLauncher<Array<String>>, private val showImagePickerDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        when (isPermissionGranted(context)) {
            true -> {
                showImagePickerDialog.value = true
            }
            else -> {
                when {
                    // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, and older
                    // versions ask for READ_EXTERNAL_STORAGE instead.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        launcher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES))
                    }
                    else -> {
                        launcher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
                    }
                }
            }
        }
    }
}

// True once the camera permission is granted.
fun isPermissionGranted(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
