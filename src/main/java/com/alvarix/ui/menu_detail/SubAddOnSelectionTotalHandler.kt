/*
 * Single-choice form of SubAddOnSelectionHandler: choosing one sub add-on of a main add-on clears
 * the others. The count, price sum and shared add-on total stay in step, and the item total is
 * recomputed with the same discount formula.
 */
package com.alvarix.ui.menu_detail

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.MainAddOn
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant
import com.google.gson.Gson

class SubAddOnSelectionTotalHandler(
    private val mainAddOn: MainAddOn,
    private val variant: Variant,
    private val addOnTotalState: MutableFloatState,
    private val menuItemState: MutableState<Menu?>,
    private val selectedQtyState: MutableIntState,
    private val itemTotalState: MutableFloatState,
    private val finalVariantState: MutableState<Variant>
) : (SubAddOn) -> Unit {

    override fun invoke(selectedAddon: SubAddOn) {
        // One pass over every sub add-on turns the chosen one on and turns off any other that is
        // selected.
        for (subAddOn in mainAddOn.sub_addons!!) {
            if (subAddOn.id == selectedAddon.id) {
                // Choosing an entry that is already selected changes nothing, so a repeated tap
                // does not count its price twice.
                if (!subAddOn.selected) {
                    subAddOn.selected = true
                    selectedAddon.selected = subAddOn.selected
                    mainAddOn.selected = true
                    mainAddOn.selectedSubAddons++
                    addOnTotalState.floatValue = addOnTotalState.floatValue + selectedAddon.subaddons_price
                    mainAddOn.selectedSubAddonsPrice += selectedAddon.subaddons_price
                }
            } else {
                // Example: A (5) is selected and B (8) is chosen. B adds 8 and A subtracts 5, so
                // an add-on total of 5 becomes 8 in either list order.
                if (mainAddOn.selectedSubAddons > 0) {
                    if (subAddOn.selected) {
                        subAddOn.selected = false
                        mainAddOn.selectedSubAddons--
                        addOnTotalState.floatValue = addOnTotalState.floatValue - subAddOn.subaddons_price
                        mainAddOn.selectedSubAddonsPrice -= subAddOn.subaddons_price
                    }
                }
            }
        }
        // Quantity times (original price minus percentage discount plus add-on total), as in
        // SubAddOnSelectionHandler.
        val discountAmount = (variant.orginal_price * menuItemState.value?.getProductPercentage()!!) / 100
        itemTotalState.floatValue = selectedQtyState.intValue *
                (variant.orginal_price - discountAmount + addOnTotalState.floatValue)
        Log.d("TAG", "variantEnglishRetreat: " + Gson().toJson(finalVariantState.value))
    }

}
