/*
 * Packs dismiss-then-remove into one callback that can be used wherever a () -> Unit is expected.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState

internal class SpecialInstructionsRemoveAction constructor(
    private val onDismiss: () -> Unit,
    private val onRemove: (String) -> Unit,
    private val specialInst: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
        // The state is read at call time, so the latest text is passed.
        onRemove(specialInst.value)
    }
}
