/*
 * Handles a delete tap on an uploaded file by sending the view model the remaining files as a new
 * selection.
 */
package com.alvarix.ui.order_help

import android.net.Uri
import com.alvarix.model.FileModel
import com.alvarix.model.state.OrderHelpInputState
import com.alvarix.model.state.OrderHelpInputUiState
import com.alvarix.viewmodel.OrderHelpInputViewmodel

internal class MediaSelectionCallback(
    private val viewmodel: OrderHelpInputViewmodel,
    private val state: OrderHelpInputState,
) : Function1<FileModel, Unit> {
    // Re-submits the selection without the given file
    override fun invoke(fileModel: FileModel) {
        // Every entry equal to the tapped model is dropped, and the list is the one held in the
        // state since construction.
        viewmodel.onEvent(OrderHelpInputUiState.OnMediaSelected(state.listOfImages.filter {
            fileModel != it
        }.map { Uri.parse(it.fileUri) }))
    }
}
