// Stand-in for Stripe's com.stripe.android.payments.paymentlauncher.PaymentResult (stripe-android).
package com.stripe.android.payments.paymentlauncher

/**
 * Not Parcelable here, unlike Stripe's.
 */
sealed class PaymentResult {
    object Completed : PaymentResult()

    object Canceled : PaymentResult()

    data class Failed(val throwable: Throwable) : PaymentResult()
}
