package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState

// Opens the order note dialog from the trailing icon of the note row.
class ShowOrderNoteDialogFromArrowAction(val showOrderNoteDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Sets the same state as the row action, so the row and its trailing icon open one shared
        // dialog.
        showOrderNoteDialog.value = true
    }
}
