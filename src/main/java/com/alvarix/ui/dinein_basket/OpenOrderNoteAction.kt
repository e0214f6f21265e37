/*
 * Click handler that opens the order note dialog by setting its shared flag to true.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState

class OpenOrderNoteAction(private val showOrderNoteDialogDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showOrderNoteDialogDelegate.value = true
    }
}
