/*
 * Holds a placed order's id, order number and status, all nullable strings.
 */
package com.alvarix.model

data class PlaceOrderResponse(
    val id: String? = null,
    val order_number: String? = null,
    val status: String? = null
)
