/*
 * Holds one notification record in read-only properties, each with a default so it can be built
 * with no arguments.
 */
package com.alvarix.model

/**
 * Numeric ids default to 0, and user defaults to null.
 */
data class NotificationModel(
    val content: String? = "",
    val created: String? = "",
    val id: Int = 0,
    val order_id: Int = 0,
    val resid: Int = 0,
    val restaurant_name: String? = "",
    val status: Boolean = false,
    val title: String? = "",
    val user: User? = null,
    val user_id: Int = 0
)
