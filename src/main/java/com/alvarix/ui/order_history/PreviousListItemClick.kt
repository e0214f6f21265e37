/*
 * Binds one order-history entry to a click callback, and calls it with a fixed first argument of 1
 * each time it is invoked.
 */
package com.alvarix.ui.order_history

import com.alvarix.model.OrderHistory

private class PreviousListItemClick(
    private val onItemClick: Function2<Int, OrderHistory, Unit>,
    private val orderHistory: OrderHistory
) : Function0<Unit> {
    override fun invoke(): Unit {
        return onItemClick(1, orderHistory)
    }
}
