/*
 * Starts the camera or the gallery for an integer menu choice, and any value other than 0 or 1
 * does nothing.
 */
package com.alvarix.ui.edit_profile

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.alvarix.utils.ComposeFileProvider

class ImagePickerChoice(private val context: Context, private val cameraLauncher: ActivityResultLauncher<Void?>, private val galleryLauncher: ActivityResultLauncher<String>, private val images: MutableState<Uri?>) : Function1<Int, Unit> {
    override fun invoke(choice: Int) {
        when (choice) {
            0 -> {
                // For the camera, an image URI is created first and stored in the shared images
                // state before the launcher starts, because the launch itself passes no URI.
                val uri = ComposeFileProvider.getImageUri(context)
                images.value = uri
                cameraLauncher.launch(null)
            }
            1 -> {
                // The MIME filter limits the gallery to image files of any subtype.
                galleryLauncher.launch("image/*")
            }
        }
    }
}
