/*
 * Lowers the selected quantity by one, never below one. It then recomputes the price state that is
 * already positive, and prefers the item total with add-ons over the plain item price.
 */
package com.alvarix.ui.menu_detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

class QtyDecrementHandler(
    private val selectedQtyState: MutableIntState,
    private val itemTotalState: MutableFloatState,
    private val originalPriceState: MutableFloatState,
    private val addOnTotalState: MutableFloatState,
    private val itemPriceState: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // At quantity 1 the tap changes nothing.
        if (selectedQtyState.intValue > 1) {
            selectedQtyState.intValue = selectedQtyState.intValue - 1
            if (itemTotalState.floatValue > 0) {
                // Example: original 10, add-ons 2, quantity going from 3 to 2 gives (10 + 2) * 2 =
                // 24.
                itemTotalState.floatValue = (originalPriceState.floatValue + addOnTotalState.floatValue) *
                        selectedQtyState.intValue
            } else if (itemPriceState.floatValue > 0.0) {
                itemPriceState.floatValue = originalPriceState.floatValue * selectedQtyState.intValue
            }
        }
    }
}
