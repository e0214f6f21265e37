/*
 * A restaurant chat message tied to an order, with an unread count and a nested restaurant.
 */
package com.alvarix.model

data class RestaurantChatMessage(
    val id: Int = 0,
    val order_id: Int = 0,
    val restaurant_id: Int = 0,
    val message: String? = null,
    val created: String? = null,
    val unread_count_restaurant: Int = 0,
    val restaurant: Restaurant? = null
)
