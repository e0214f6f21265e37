/*
 * Click handler that opens the add-wallet dialog by setting its shared visibility flag.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class ShowAddWalletAction(private val showAddWalletDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAddWalletDialog.value = true
    }
}
