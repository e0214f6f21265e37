/*
 * An OrderItem click handler that ignores its argument and does nothing.
 */
package com.alvarix.ui.edit_dinein_product

import com.alvarix.model.OrderItem

internal object AddonIngredientBottomSheetItemClick : (OrderItem) -> Unit {
    override fun invoke(p1: OrderItem) {
    }
}
