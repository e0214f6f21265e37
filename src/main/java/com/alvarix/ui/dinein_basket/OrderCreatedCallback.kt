package com.alvarix.ui.dinein_basket

import com.alvarix.model.Order

/**
 * Stateless shared handler. The created order is discarded.
 */
object OrderCreatedCallback : (Order) -> Unit {
    override fun invoke(orderResponse: Order) {
        // No action needed for the created order
    }
}
