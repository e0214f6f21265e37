/*
 * A function object taking a payment method whose body is empty.
 */
package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

object PaymentMethodListRow2 : Function1<PaymentMethod, Unit> {
    override fun invoke(method: PaymentMethod) {}
}
