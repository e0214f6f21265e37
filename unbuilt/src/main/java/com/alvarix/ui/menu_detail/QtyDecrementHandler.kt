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
        // Quantity never drops below 1.
        if (getSelectedQty(selectedQtyState) > 1) {
            setSelectedQty(selectedQtyState, getSelectedQty(selectedQtyState) - 1)
            if (getItemTotal(itemTotalState) > 0) {
                // Uses the stored original price, so no discount is recomputed. Example: price 8,
                // add-ons 2, quantity 3→2 gives 20.
                setItemTotal(
                    itemTotalState,
                    (getOriginalPrice(originalPriceState) + getAddOnTotal(addOnTotalState)) *
                            getSelectedQty(selectedQtyState)
                )
            } else if (getItemPrice(itemPriceState) > 0.0) {
                // Used only when no item total exists yet. Add-ons are not included.
                setItemPrice(
                    itemPriceState,
                    getOriginalPrice(originalPriceState) * getSelectedQty(selectedQtyState)
                )
            }
        }
    }
}
