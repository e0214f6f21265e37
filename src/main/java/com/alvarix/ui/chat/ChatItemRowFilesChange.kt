/*
 * A shared callback that accepts a list of FileModel and discards it.
 */
package com.alvarix.ui.chat

import com.alvarix.model.FileModel
import kotlin.jvm.internal.Lambda

internal object ChatItemRowFilesChange : Lambda<Unit>(1), Function1<List<FileModel>, Unit> {
    override fun invoke(files: List<FileModel>) {
    }
}
