package com.alvarix.ui.checkout

import Z.Y_2

// Opens the order note dialog from the note row.
class ShowOrderNoteDialogAction(val showOrderNoteDialog: Y_2<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // This only raises the flag; nothing here ever lowers it again.
        showOrderNoteDialog.value = true
    }
}
