/*
 * Applies a checkbox-style change to a sub add-on, reading its selected flag as the new state. It
 * adds that sub add-on's price to, or removes it from, the shared addOnTotal and the main add-on's
 * count and price sum. It then recomputes the line total the same way AddOnClickListener does.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.MainAddOn
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant

internal class AddOnToggleClickListener(
    private val mainAddOn: MainAddOn,
    private val variant: Variant,
    private val addOnTotal: MutableFloatState,
    private val menuItem: MutableState<Menu?>,
    private val selectedQty: MutableIntState,
    private val itemTotal: MutableFloatState
) : Function1<SubAddOn, Unit> {
    override fun invoke(selectedAddon: SubAddOn) {
        // The flag is only read here and never changed, so selectedAddon must already carry its
        // new state when this runs.
        if (selectedAddon.selected) {
            mainAddOn.selected = true
            mainAddOn.selectedSubAddons = mainAddOn.selectedSubAddons.plus(1)
            addOnTotal.floatValue =
                addOnTotal.floatValue + selectedAddon.subaddons_price
            mainAddOn.selectedSubAddonsPrice +=
                selectedAddon.subaddons_price
        } else {
            // The guard keeps the count from going below zero. With a count of zero, nothing is
            // subtracted from any total.
            if (mainAddOn.selectedSubAddons > 0) {
                mainAddOn.selectedSubAddons =
                    mainAddOn.selectedSubAddons.minus(1)
                addOnTotal.floatValue =
                    addOnTotal.floatValue - selectedAddon.subaddons_price
                mainAddOn.selectedSubAddonsPrice -=
                    selectedAddon.subaddons_price
            }
            // The main add-on stays marked selected while any sub add-on is still counted.
            if (mainAddOn.selectedSubAddons == 0) {
                mainAddOn.selected = false
            }
        }
        val variantPrice = variant.orginal_price
        // This throws if menuItem holds null. A percentage of 20 on a price of 10.0 takes 2.0 off
        // before add-ons and quantity are applied.
        val calculatedPrice = (variantPrice * menuItem.value?.getProductPercentage()!!) / 100
        val netPrice =
            selectedQty.intValue * (variant.orginal_price - calculatedPrice + addOnTotal.floatValue)
        itemTotal.floatValue = netPrice
    }
}
