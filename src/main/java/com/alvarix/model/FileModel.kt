/*
 * Describes one file by id, name, type and URI string; only fileName has no default, and
 * @Parcelize generates its Parcelable code.
 */
package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileModel(
    val id: Int = 0,
    val fileName: String,
    val fileType: String = "",
    val fileUri: String = "",
) : Parcelable
