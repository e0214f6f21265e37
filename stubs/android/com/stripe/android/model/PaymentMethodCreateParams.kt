// Stand-in for Stripe's com.stripe.android.model.PaymentMethodCreateParams (stripe-android): card
// params only.
package com.stripe.android.model

class PaymentMethodCreateParams private constructor(val card: Card) {
    class Card(val number: String, val expiryMonth: Int?, val expiryYear: Int?, val cvc: String?)

    companion object {
        @JvmStatic
        fun create(card: Card) = PaymentMethodCreateParams(card)
    }
}
