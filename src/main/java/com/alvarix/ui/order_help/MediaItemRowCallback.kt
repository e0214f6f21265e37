/*
 * Accepts a file model on invoke and takes no action with it.
 */
package com.alvarix.ui.order_help

import com.alvarix.model.FileModel

internal object MediaItemRowCallback : Function1<FileModel, Unit> {
    override fun invoke(fileModel: FileModel) {
    }
}
