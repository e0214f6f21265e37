// Stand-in for Stripe's com.stripe.android.model.PaymentMethod (stripe-android): the card fields
// the app reads.
package com.stripe.android.model

data class PaymentMethod(val id: String?, val customerId: String?, val card: Card?) {
    data class Card(val brand: CardBrand, val expiryMonth: Int?, val expiryYear: Int?, val last4: String?)

    enum class CardBrand(val code: String) {
        Visa("visa"), MasterCard("mastercard"), AmericanExpress("amex"), Unknown("unknown");

        companion object {
            fun fromNumber(number: String): CardBrand = when {
                number.startsWith("4") -> Visa
                // Any leading 2 or 5 counts as MasterCard here; the card ranges are 51–55 and
                // 2221–2720.
                number.startsWith("5") || number.startsWith("2") -> MasterCard
                number.startsWith("34") || number.startsWith("37") -> AmericanExpress
                else -> Unknown
            }
        }
    }
}
