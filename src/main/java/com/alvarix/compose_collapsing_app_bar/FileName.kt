/*
 * Returns the resolver's display name for a URI, or its last path segment when the query, first
 * row or name is null.
 */
package com.alvarix.compose_collapsing_app_bar

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

fun Context.getFileName(uri: Uri): String? =
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment
