/*
 * Supplies a FileProvider subclass whose getImageUri creates a new empty JPEG file in an images
 * folder under the app cache and returns a content URI for it under the package's fileprovider
 * authority.
 */
package com.alvarix.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.alvarix.R
import java.io.File

class ComposeFileProvider : FileProvider(R.xml.filepaths) {
    companion object {
        fun getImageUri(context: Context): Uri {
            val directory = File(context.cacheDir, "images")
            directory.mkdirs()
            // createTempFile adds a generated part between prefix and suffix, so each call yields
            // a distinct file rather than overwriting an earlier one.
            val file = File.createTempFile("new_12", ".jpg", directory)
            val authority = context.packageName + ".fileprovider"
            return getUriForFile(context, authority, file)
        }
    }
}
