/*
 * Removes a variant choice. It unselects the bound variant only when the ids match, and resets
 * both the selected and final variant state to a new Variant instance.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableState
import com.alvarix.model.Variant

internal class RemoveVariantClickListener(
    private val variant: Variant,
    private val selectedVariant: MutableState<Variant?>,
    private val finalVariant: MutableState<Variant?>
) : Function1<Variant, Unit> {
    override fun invoke(removeVariant: Variant) {
        // When the ids do not match, both states below are still reset.
        if (variant.id == removeVariant.id) {
            variant.isSelected = false
        }

        // Reset the selected and final variant to an empty one
        selectedVariant.value =
            Variant()
        finalVariant.value =
            Variant()
    }
}
