/*
 * A plain data holder for one dine-in payment method record.
 */
package com.alvarix.model

data class DineInPaymentMethods(
    var id: Int = 0,
    var name: String? = null,
    var disabled: String? = null,
    var created_at: String? = null
)
