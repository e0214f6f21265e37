/*
 * Singleton callback that accepts a payment method and does nothing with it.
 */
package com.alvarix.ui.payment

import com.alvarix.model.PaymentMethod

internal object IgnorePaymentMethodAction : Function1<PaymentMethod, Unit> {

    override fun invoke(
        method: PaymentMethod,
    ) {
    }
}
