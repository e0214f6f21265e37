/*
 * On every invocation sets the given Boolean state to true; nothing here resets it.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState

internal class SetConfirmClickedAction(
    private val isConfirmClicked: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isConfirmClicked.value = true
    }
}
