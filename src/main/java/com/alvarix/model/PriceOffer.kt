/*
 * Offer record: quantity, price, flags for delivery, pickup and dine-in, and from and to strings.
 */
package com.alvarix.model

data class PriceOffer(
    val id: Int = 0,
    val offer_id: Int = 0,
    val offer_qty: Int = 0,
    val purchase_price: Float = 0f,
    val delivery_type: Boolean = false,
    val pickup_type: Boolean = false,
    val dinein_type: Boolean = false,
    val offer_from: String? = null,
    val offer_to: String? = null,
    val status: Boolean = false
)
