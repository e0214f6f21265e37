/*
 * One referred user's names, status, amount strings and created string; every field has a default.
 */
package com.alvarix.model

data class ReferredList(
    val id: Int = 0,
    val first_name: String? = null,
    val last_name: String? = null,
    val username: String? = null,
    val status: String? = null,
    val amount: String? = null,
    val receive_amount: String? = null,
    val created: String? = null
)
