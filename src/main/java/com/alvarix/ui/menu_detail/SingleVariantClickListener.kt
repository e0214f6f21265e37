/*
 * Handles a tap on a variant where at most one may be selected. It toggles the tapped variant and
 * clears the others. It recomputes the line total only when the tapped variant ends up selected,
 * then stores it as the selected variant. addOnTotal is not reset here, so the add-on total
 * carried over feeds into the new price.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Menu
import com.alvarix.model.Variant

internal class SingleVariantClickListener(
    private val variants: SnapshotStateList<Variant>,
    private val selectedVariant: MutableState<Variant?>,
    private val menuItem: MutableState<Menu?>,
    private val selectedQty: MutableIntState,
    private val addOnTotal: MutableFloatState,
    private val itemTotal: MutableFloatState
) : Function1<Variant, Unit> {
    override fun invoke(clickedVariant: Variant) {
        // Update the selected state for each variant
        if (variants.size > 1) {
            variants.forEach {
                if (it.id == clickedVariant.id) {
                    it.isSelected = !it.isSelected
                } else {
                    it.isSelected = false
                }
            }
        } else {
            // With a single variant, index 0 is toggled without checking its id. An empty list
            // throws here.
            variants[0].isSelected = !variants[0].isSelected
        }

        // clickedVariant is read after the loop, so its flag reflects the toggle only when it is
        // the same instance held in the list. Deselecting leaves itemTotal at its old value.
        if (clickedVariant.isSelected) {
            // Throws unless menuItem is already set.
            val variantPrice = clickedVariant.orginal_price
            val calculatedPrice = (variantPrice * menuItem.value!!.getProductPercentage()) / 100
            // For example, qty 1, price 8.0, 25 percent off (2.0) and 1.0 of add-ons gives 7.0.
            val netPrice = selectedQty.intValue * (clickedVariant.orginal_price - calculatedPrice + addOnTotal.floatValue)
            itemTotal.floatValue = netPrice
        }

        // Update the selected variant
        selectedVariant.value = clickedVariant
    }
}
