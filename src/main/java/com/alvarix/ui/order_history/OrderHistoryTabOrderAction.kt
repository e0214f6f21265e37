/*
 * Turns an action code and an order into state changes: the order becomes the selected one, and
 * one code also sets a reorder flag.
 */
package com.alvarix.ui.order_history

import androidx.compose.runtime.MutableState
import com.alvarix.model.OrderHistory

internal class OrderHistoryTabOrderAction(
    private val reOrderItemState: MutableState<Boolean>,
    private val selectedOrderState: MutableState<OrderHistory?>,
) : Function2<Int, OrderHistory, Unit> {
    override fun invoke(action: Int, orderHistory: OrderHistory) {
        // Code 1 sets the reorder flag and selects the order, code 2 only selects it, and any
        // other code changes nothing.
        when (action) {
            1 -> {
                reOrderItemState.value = true
                selectedOrderState.value = orderHistory
            }
            2 -> {
                selectedOrderState.value = orderHistory
            }
        }
    }
}
