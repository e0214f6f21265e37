/*
 * Carries only a payment intent id, which is nullable and defaults to null.
 */
package com.alvarix.model

data class PaymentIntent(
    val id: String? = null
)
