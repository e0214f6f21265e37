/*
 * Holds one dine-in voucher with its customer's name and email; every field, including the amount
 * and disabled flag, is a nullable String defaulting to null.
 */
package com.alvarix.model

data class DineInVouchers(
    var id: String? = null,
    var customer_id: String? = null,
    var voucher_code: String? = null,
    var voucher_amount: String? = null,
    var disabled: String? = null,
    var created_at: String? = null,
    var customer_name: String? = null,
    var customer_email: String? = null
)
