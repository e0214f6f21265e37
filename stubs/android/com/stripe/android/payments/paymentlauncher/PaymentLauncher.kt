// Stand-in for Stripe's PaymentLauncher and rememberPaymentLauncher (stripe-android): confirm()
// reaches no network and answers Failed (unpaid), on the main looper as the real result
// comes back, unless a test sets PaymentLauncher.paid.
package com.stripe.android.payments.paymentlauncher

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.stripe.android.model.ConfirmPaymentIntentParams

interface PaymentLauncher {
    fun confirm(params: ConfirmPaymentIntentParams)

    fun interface PaymentResultCallback {
        fun onPaymentResult(paymentResult: PaymentResult)
    }

    companion object {
        /** Set by a test to have confirm() answer Completed. */
        @JvmStatic
        var paid = false
    }
}

@Composable
fun rememberPaymentLauncher(
    publishableKey: String,
    stripeAccountId: String? = null,
    callback: PaymentLauncher.PaymentResultCallback
): PaymentLauncher {
    val currentCallback by rememberUpdatedState(callback)
    return remember(publishableKey, stripeAccountId) {
        object : PaymentLauncher {
            override fun confirm(params: ConfirmPaymentIntentParams) {
                val result = if (PaymentLauncher.paid) PaymentResult.Completed
                else PaymentResult.Failed(IllegalStateException("Your card was declined."))
                Handler(Looper.getMainLooper()).post { currentCallback.onPaymentResult(result) }
            }
        }
    }
}
