/*
 * Confirms the dialog's chosen address: when one is selected, it goes to onDialogResult with an
 * empty string; otherwise a toast asks the user to pick one.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.model.AddressModel
import com.alvarix.utils.showCustomToast

internal class ConfirmSelectedAddressAction(
    private val onDialogResult: (AddressModel, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val selectedAddressState: MutableState<AddressModel?>,
) : Function0<Unit> {
    override fun invoke() {
        if (selectedAddress(selectedAddressState) != null) {
            onDialogResult(selectedAddress(selectedAddressState)!!, "")
            // Dismissal comes after the result, so the callback runs before the dialog closes.
            onDismiss()
        } else {
            context.showCustomToast("Please select address")
        }
    }
}
