/*
 * Carries one online order notification's fields as reassignable vars, each with a default.
 */
package com.alvarix.model

/**
 * Text fields start as empty strings except booking_id and order_description, which start null;
 * both flags start false.
 */
data class NewOnlineOrderNotification(
	var title: String? = "",
	var message: String? = "",
	var id: String? = "",
	var order_number: String? = "",
	var order_type: String? = "",
	var payment_status: String? = "",
	var preparation_time: String? = "",
	var booking_amount: String? = "",
	var booking_id: String? = null,
	var auto_accept: Boolean = false,
	var booking_create: Boolean = false,
	var order_description: String? = null,
)
