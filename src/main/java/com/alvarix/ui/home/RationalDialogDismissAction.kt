package com.alvarix.ui.home

import androidx.compose.runtime.MutableState

/**
 * Dismisses the camera permission rationale dialog by flipping
 * [showRationalDialog] back to `false`.
 */
class RationalDialogDismissAction(private val showRationalDialog: MutableState<Boolean>) : () -> Unit {
    /**
     * This only ever sets false, so repeated dismissals change nothing.
     */
    override fun invoke() {
        showRationalDialog.value = false
    }
}
