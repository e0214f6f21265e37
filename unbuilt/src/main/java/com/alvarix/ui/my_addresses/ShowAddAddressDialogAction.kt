/*
 * Raises the shared add-address dialog flag to true through setShowAddAddressDialog whenever
 * invoked.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

private class ShowAddAddressDialogAction(
    private val showAddAddressDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        setShowAddAddressDialog(showAddAddressDialog, true)
    }
}
