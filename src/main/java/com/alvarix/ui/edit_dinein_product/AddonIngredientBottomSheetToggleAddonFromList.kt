/*
 * Flips a shared Boolean compose state on every call, so two successive calls cancel out.
 */
package com.alvarix.ui.edit_dinein_product

import androidx.compose.runtime.MutableState

internal class AddonIngredientBottomSheetToggleAddonFromList(
  private val isAddonSelectedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAddonSelectedState.value = isAddonSelectedState.value.not()
    }
}
