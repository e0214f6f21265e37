// Stand-in for Stripe's com.stripe.android.Stripe client (stripe-android): makes a card's payment
// method locally, with a made-up id, and reaches no network.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

class Stripe(context: Context, publishableKey: String) {
    @JvmOverloads
    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<PaymentMethod>
    ) {
        val card = paymentMethodCreateParams.card
        val number = card.number.filter { it.isDigit() }
        // Only fewer than 12 digits fail here; stripe-android sends the card to Stripe's API,
        // which checks it.
        if (number.length < 12) {
            callback.onError(IllegalArgumentException("Your card number is incorrect."))
            return
        }
        callback.onSuccess(
            PaymentMethod(
                id = "pm_" + System.nanoTime(),
                customerId = null,
                card = PaymentMethod.Card(
                    brand = PaymentMethod.CardBrand.fromNumber(number),
                    expiryMonth = card.expiryMonth,
                    expiryYear = card.expiryYear,
                    last4 = number.takeLast(4)
                )
            )
        )
    }
}
