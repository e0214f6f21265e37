package com.alvarix.ui.home

import androidx.compose.runtime.MutableState

/**
 * Opens the "select address" dialog by flipping [showSelectAddressDialog]
 * to `true`.
 */
class SelectAddressDialogOpener(private val showSelectAddressDialog: MutableState<Boolean>) : () -> Unit {
    /**
     * This only ever sets true. Closing the dialog is left to other holders of this state.
     */
    override fun invoke() {
        showSelectAddressDialog.value = true
    }
}
