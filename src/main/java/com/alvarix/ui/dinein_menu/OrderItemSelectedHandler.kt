/*
 * Callback that records the chosen order item in Compose state and then raises the flag that shows
 * the add-on ingredients dialog.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.OrderItem

internal class OrderItemSelectedHandler(
    private val selectedOrderItem: MutableState<OrderItem?>,
    private val showAddonIngredientsDialog: MutableState<Boolean>
) : Function1<OrderItem, Unit> {
    override fun invoke(orderItem: OrderItem) {
        selectedOrderItem.value = orderItem
        showAddonIngredientsDialog.value = true
    }
}
