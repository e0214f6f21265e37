package com.alvarix.ui.order_help

import com.alvarix.model.OrderHistory

/**
 * Ignores the order and its status, so rows given this callback do nothing on tap.
 */
internal object OrderHistoryIndexCallback : Function2<OrderHistory, String, Unit> {
    override fun invoke(data: OrderHistory, status: String) {
    }
}
