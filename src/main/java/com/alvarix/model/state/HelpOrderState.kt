/*
 * Holds an immutable list of order history entries, empty by default.
 */
package com.alvarix.model.state

import com.alvarix.model.OrderHistory

data class HelpOrderState(
    val listOfOrders:List<OrderHistory> = emptyList()
)
