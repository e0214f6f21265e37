/*
 * Converts a value according to the kind fixed at construction: byte arrays become ByteBuffers,
 * URIs become Files, HttpUrls become strings, resource ids and name-based resource URIs become
 * numeric android.resource URIs, and strings become Uris. Each branch casts its input first, so an
 * input of the wrong type throws ClassCastException, while inputs that cannot be converted yield
 * null.
 */
package app.mapping

import app.content.ContextHolder
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

// Converts input data into another representation; [kind] selects the conversion.
class ModelMapper(val kind: Int) {

    fun map(e: Any, ctx: ContextHolder): Any? = when (kind) {
        0 -> {
            val x = e as ByteArray
            ByteBuffer.wrap(x)
        }

        1 -> {
            val x = e as Uri
            // Only absolute file paths (with or without the "file" scheme) map to a File.
            when {
                x.scheme == ContentResolver.SCHEME_CONTENT -> null
                x.scheme != null && x.scheme != ContentResolver.SCHEME_FILE -> null
                // A relative or empty path, or one with no segments such as "/", gives null;
                // "/data/a.txt" passes.
                !((x.path ?: "").startsWith('/') && x.pathSegments.lastOrNull() != null) -> null
                // With the file scheme only the path is kept, while a URI without a scheme is used
                // whole as the file path.
                x.scheme == ContentResolver.SCHEME_FILE -> x.path?.let { File(it) }
                else -> File(x.toString())
            }
        }

        2 -> {
            val x = e as HttpUrl
            x.toString()
        }

        3 -> {
            val x = (e as Number).toInt()
            val y = ctx.context
            try {
                if (y.resources.getResourceEntryName(x) != null) {
                    "android.resource://${y.packageName}/$x".toUri()
                } else {
                    null
                }
            } catch (_: Resources.NotFoundException) {
                null
            }
        }

        4 -> {
            val x = e as Uri
            // Resolves a name-based resource URI (type/name) to its numeric identifier.
            when {
                x.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !x.authority.isNullOrBlank() && x.pathSegments.size == 2 -> {
                    val y = x.authority ?: ""
                    val z = ctx.context.packageManager.getResourcesForApplication(y)
                    val w = z.getIdentifier(x.pathSegments[1], x.pathSegments[0], y)
                    check(w != 0) { "Invalid android.resource URI: $x" }
                    "android.resource://$y/$w".toUri()
                }

                else -> null
            }
        }

        else -> {
            // Any kind other than 0 to 4 lands here, negative values included.
            val x = e as String
            x.toUri()
        }
    }
}
