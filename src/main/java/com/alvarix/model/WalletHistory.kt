/*
 * One wallet transaction: amount, creation string, store name, details and type, all defaulted.
 */
package com.alvarix.model

data class WalletHistory(
    val id: Int = 0,
    val amount: Float = 0f,
    val created: String? = null,
    val store_name: String? = null,
    val transaction_details: String? = null,
    val transaction_type: String? = null
)
