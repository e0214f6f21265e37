/*
 * Flips a shared Boolean compose state on every call, so two calls restore the original value.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState

internal class AddonIngredientBottomSheetToggleAddon(
    private val isAddonSelectedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAddonSelectedState.value = isAddonSelectedState.value.not()
    }
}
