/*
 * Writes each new text it receives into the given String state, replacing the previous value.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState

internal class SpecialInstructionChangeAction(
    private val specialInst: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        specialInst.value = it
    }
}
