/*
 * Sets a shared Boolean state to true on each call. Repeated calls leave it true rather than
 * toggling it.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState

internal class ShowSpecialInstructionDialogAction(
    private val showSpecialInstDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSpecialInstDialogState.value = true
    }
}
