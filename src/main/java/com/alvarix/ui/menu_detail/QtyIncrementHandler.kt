/*
 * Works like QtyDecrementHandler but has no upper bound: it raises the quantity by one and
 * rescales the positive price state from the original price.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

class QtyIncrementHandler(
    private val selectedQtyState: MutableIntState,
    private val itemTotalState: MutableFloatState,
    private val originalPriceState: MutableFloatState,
    private val addOnTotalState: MutableFloatState,
    private val itemPriceState: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        selectedQtyState.intValue = selectedQtyState.intValue + 1
        if (itemTotalState.floatValue > 0) {
            itemTotalState.floatValue = (originalPriceState.floatValue + addOnTotalState.floatValue) *
                    selectedQtyState.intValue
        } else if (itemPriceState.floatValue > 0.0) {
            itemPriceState.floatValue = originalPriceState.floatValue * selectedQtyState.intValue
        }
    }
}
