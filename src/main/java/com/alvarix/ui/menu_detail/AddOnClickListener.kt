/*
 * Handles a tap on one sub add-on where only one sub add-on under the main add-on stays chosen. It
 * marks the tapped one selected and clears every other selected sibling. It keeps the main
 * add-on's count, its price sum and the shared addOnTotal in step. It then recomputes the line
 * total from the discounted variant price, the add-ons and the quantity, and writes it into
 * itemTotal.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.MainAddOn
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant

internal class AddOnClickListener(
    private val mainAddOn: MainAddOn,
    private val variant: Variant,
    private val addOnTotal: MutableFloatState,
    private val menuItem: MutableState<Menu?>,
    private val selectedQty: MutableIntState,
    private val itemTotal: MutableFloatState
) : Function1<SubAddOn, Unit> {
    override fun invoke(selectedAddon: SubAddOn) {
        mainAddOn.sub_addons!!.forEach {
            if (it.id == selectedAddon.id) {
                // Tapping a sub add-on that is already selected changes nothing, so this path can
                // select but never unselect.
                if (it.selected.not()) {
                    it.selected = !it.selected
                    selectedAddon.selected = it.selected
                    mainAddOn.selected = true
                    mainAddOn.selectedSubAddons =
                        mainAddOn.selectedSubAddons.plus(1)
                    addOnTotal.floatValue = addOnTotal.floatValue + selectedAddon.subaddons_price
                    mainAddOn.selectedSubAddonsPrice +=
                        selectedAddon.subaddons_price
                }
            } else {
                // The count guard skips clearing siblings when none is counted as selected. Each
                // sibling that is cleared takes its price back out of both totals.
                if (mainAddOn.selectedSubAddons > 0) {
                    if (it.selected) {
                        it.selected = false
                        mainAddOn.selectedSubAddons =
                            mainAddOn.selectedSubAddons.minus(1)
                        addOnTotal.floatValue = addOnTotal.floatValue - it.subaddons_price
                        mainAddOn.selectedSubAddonsPrice -=
                            it.subaddons_price
                    }
                }
            }
        }
        val variantPrice = variant.orginal_price
        // The percentage is taken out of 100 as a discount, so a price of 10.0 at 20 gives 2.0
        // off. The !! throws if menuItem holds null.
        val calculatedPrice = (variantPrice * menuItem.value?.getProductPercentage()!!) / 100
        // Quantity multiplies the discounted price plus add-ons: qty 2 with price 10.0, 2.0 off
        // and 1.5 of add-ons gives 2 × 9.5 = 19.0.
        val netPrice = selectedQty.intValue * (variant.orginal_price - calculatedPrice + addOnTotal.floatValue)
        itemTotal.floatValue = netPrice
    }
}
