package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState

// Opens the order note dialog from the note row.
class ShowOrderNoteDialogAction(val showOrderNoteDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // This only raises the flag; nothing here ever lowers it again.
        showOrderNoteDialog.value = true
    }
}
