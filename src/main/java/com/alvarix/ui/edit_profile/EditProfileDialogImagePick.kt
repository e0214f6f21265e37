/*
 * Click handler for the profile image that picks one of three outcomes in order. A non-empty image
 * URL opens the edit/remove dialog. Otherwise, if isPermissionGranted passes for the context, the
 * image picker dialog opens. If neither applies, the launcher requests the camera permission.
 */
package com.alvarix.ui.edit_profile

import android.Manifest
import android.os.Build
import com.alvarix.ui.common_widget.toNonNullString

internal class EditProfileDialogImagePick(
    private val context: android.content.Context,
    private val launcher: androidx.activity.result.ActivityResultLauncher<kotlin.Array<kotlin.String>>,
    private val userModel: androidx.compose.runtime.MutableState<com.alvarix.model.User?>,
    private val showEditRemoveImageDialog: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val showImagePickerDialog: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : () -> Unit {
    override fun invoke() {
        // The URL passes through toNonNullString before the comparison, and an existing image
        // takes priority over any permission check.
        if (
            !userModel.value?.image_url.toNonNullString().equals("")
        ) {
            showEditRemoveImageDialog.value = true
        } else if (isPermissionGranted(
                context
            )
        ) {
            showImagePickerDialog.value = true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                )
            )
        } else {
            launcher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                )
            )
        }
    }
}
