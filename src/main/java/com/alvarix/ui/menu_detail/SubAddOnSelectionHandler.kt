/*
 * Handles a sub add-on that was just toggled. It updates the main add-on's selected count, price
 * sum and flag, plus the shared add-on total. It then recomputes the item total as quantity times
 * the variant's original price, minus the menu's percentage discount, plus add-ons. The sub
 * add-on's selected flag is read as its new state: true adds its price and false removes it.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.MainAddOn
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant

class SubAddOnSelectionHandler(
    private val mainAddOn: MainAddOn,
    private val variant: Variant,
    private val addOnTotalState: MutableFloatState,
    private val menuItemState: MutableState<Menu?>,
    private val selectedQtyState: MutableIntState,
    private val itemTotalState: MutableFloatState
) : (SubAddOn) -> Unit {

    override fun invoke(selectedAddon: SubAddOn) {
        if (selectedAddon.selected) {
            mainAddOn.selected = true
            mainAddOn.selectedSubAddons++
            addOnTotalState.floatValue = addOnTotalState.floatValue + selectedAddon.subaddons_price
            mainAddOn.selectedSubAddonsPrice += selectedAddon.subaddons_price
        } else {
            // A deselect when nothing is counted changes no totals, which keeps the count from
            // going negative.
            if (mainAddOn.selectedSubAddons > 0) {
                mainAddOn.selectedSubAddons--
                addOnTotalState.floatValue = addOnTotalState.floatValue - selectedAddon.subaddons_price
                mainAddOn.selectedSubAddonsPrice -= selectedAddon.subaddons_price
            }
            if (mainAddOn.selectedSubAddons == 0) {
                mainAddOn.selected = false
            }
        }
        // Example: original 200, percentage 10, add-ons 30, quantity 2 gives a discount of 20 and
        // a total of 2 * (200 - 20 + 30) = 420.
        val discountAmount =
            (variant.orginal_price * menuItemState.value?.getProductPercentage()!!) / 100
        itemTotalState.floatValue = selectedQtyState.intValue *
                (variant.orginal_price - discountAmount + addOnTotalState.floatValue)
    }
}
