// Stand-in for Stripe's com.stripe.android.model.ConfirmPaymentIntentParams (stripe-android).
package com.stripe.android.model

/**
 * Holds only these two fields, unlike Stripe's.
 */
data class ConfirmPaymentIntentParams(val paymentMethodId: String, val clientSecret: String) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}
