/*
 * Handles a tap on a variant in a single-choice list. Any other variant that was selected has all
 * its chosen sub add-ons cleared, and their prices are taken out of addOnTotal. Then only the
 * tapped variant is marked selected. Afterwards the line total is recomputed and the tapped
 * variant is stored, so the price and add-on state stay tied to one variant. Unlike the
 * single-variant toggle, tapping the selected variant again keeps it selected.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Menu
import com.alvarix.model.Variant

internal class VariantClickListener(
    private val variants: SnapshotStateList<Variant>,
    private val openedFirstTime: MutableState<Boolean>,
    private val addOnTotal: MutableFloatState,
    private val menuItem: MutableState<Menu?>,
    private val selectedQty: MutableIntState,
    private val itemTotal: MutableFloatState,
    private val selectedVariant: MutableState<Variant?>
) : Function1<Variant, Unit> {
    override fun invoke(clickedVariant: Variant) {
        variants.forEach {
            val isClicked = it.id == clickedVariant.id
            // This is set on every pass and only ever to false, marking that a choice has now been
            // made.
            openedFirstTime.value = false
            // The tapped variant keeps its own add-ons, so tapping it again does not drop them.
            if (it.isSelected && it.id != clickedVariant.id) {
                it.main_addons.forEach { mainAddOn ->
                    mainAddOn.selected = false
                    // Each cleared sub add-on lowers addOnTotal, the count and the price sum
                    // together. For example, picks of 1.5 and 0.5 take 2.0 off addOnTotal.
                    if (mainAddOn.sub_addons != null && mainAddOn.sub_addons!!.size > 0 && mainAddOn.selectedSubAddons > 0) {
                        mainAddOn.sub_addons!!.forEach { subAddOn ->
                            if (subAddOn.selected) {
                                addOnTotal.floatValue = addOnTotal.floatValue - subAddOn.subaddons_price
                                subAddOn.selected = false
                                mainAddOn.selectedSubAddons -= 1
                                mainAddOn.selectedSubAddonsPrice -=
                                    subAddOn.subaddons_price
                            }
                        }
                    }
                }
            }
            // This is set after the cleanup, so the check above still sees the previous selection.
            it.isSelected = isClicked
        }
        // This is true only when clickedVariant is the list's own instance. The !! below throws if
        // menuItem holds null.
        if (clickedVariant.isSelected) {
            val variantPrice = clickedVariant.orginal_price
            val calculatedPrice = (variantPrice * menuItem.value!!.getProductPercentage()) / 100
            val netPrice = selectedQty.intValue * (clickedVariant.orginal_price - calculatedPrice + addOnTotal.floatValue)
            itemTotal.floatValue = netPrice
        }
        selectedVariant.value = clickedVariant
    }
}
