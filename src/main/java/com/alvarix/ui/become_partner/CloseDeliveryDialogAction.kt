/*
 * Hides the delivery dialog by setting its shared visibility flag to false when invoked.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class CloseDeliveryDialogAction(
    private val selectDeliveryDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectDeliveryDialog.value = false
    }
}
