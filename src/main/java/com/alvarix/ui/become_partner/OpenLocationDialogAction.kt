/*
 * Shows the location dialog by setting its shared visibility flag to true when invoked.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class OpenLocationDialogAction(
    private val selectLocationDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectLocationDialog.value = true
    }
}
