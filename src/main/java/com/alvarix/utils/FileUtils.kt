package com.alvarix.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** The picked or captured image as a file for multipart upload; content URIs are copied to the cache. */
object FileUtils {
    @JvmStatic
    fun from(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val file = File(context.cacheDir, "upload_" + (uri.lastPathSegment ?: "image").substringAfterLast('/'))
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file
    }
}
