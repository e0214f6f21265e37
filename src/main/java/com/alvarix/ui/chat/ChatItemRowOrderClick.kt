/*
 * Wraps onItemClick as a no-argument callback that forwards only for unselected orders.
 */
package com.alvarix.ui.chat

import com.alvarix.model.OrderHistory
import kotlin.jvm.internal.Lambda

internal class ChatItemRowOrderClick(
    private val orderHistory: OrderHistory,
    private val onItemClick: Function2<Int, OrderHistory, Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Selected orders skip the call, passing the constant 1 otherwise.
        if (!this.orderHistory.selected) {
            this.onItemClick(1, this.orderHistory)
        }
    }
}
