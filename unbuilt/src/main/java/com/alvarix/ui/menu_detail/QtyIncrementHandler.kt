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
        // Quantity has no upper bound.
        setSelectedQty(selectedQtyState, getSelectedQty(selectedQtyState) + 1)
        // When both item total and item price are zero, only the quantity changes.
        if (getItemTotal(itemTotalState) > 0) {
            setItemTotal(
                itemTotalState,
                (getOriginalPrice(originalPriceState) + getAddOnTotal(addOnTotalState)) *
                        getSelectedQty(selectedQtyState)
            )
        } else if (getItemPrice(itemPriceState) > 0.0) {
            // Item price scales with quantity without add-ons.
            setItemPrice(
                itemPriceState,
                getOriginalPrice(originalPriceState) * getSelectedQty(selectedQtyState)
            )
        }
    }
}
