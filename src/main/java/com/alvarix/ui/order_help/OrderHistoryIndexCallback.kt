package com.alvarix.ui.order_help

import com.alvarix.model.OrderHistory

/**
 * Ignores the index and order, so rows given this callback do nothing on tap.
 */
internal object OrderHistoryIndexCallback : Function2<Int, OrderHistory, Unit> {
    override fun invoke(index: Int, data: OrderHistory) {
    }
}
