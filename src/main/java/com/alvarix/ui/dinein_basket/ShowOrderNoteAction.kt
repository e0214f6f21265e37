/*
 * Click handler that shows the order note dialog by setting the shared Boolean flag to true.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState

class ShowOrderNoteAction(private val showOrderNoteDialogDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showOrderNoteDialogDelegate.value = true
    }
}
