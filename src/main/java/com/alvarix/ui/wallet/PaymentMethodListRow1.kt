/*
 * A function object that accepts a payment method and does nothing.
 */
package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

object PaymentMethodListRow1 : Function1<PaymentMethod, Unit> {
    override fun invoke(method: PaymentMethod) {}
}
