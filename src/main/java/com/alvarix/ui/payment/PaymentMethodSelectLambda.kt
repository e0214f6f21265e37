/*
 * A callback that does nothing: it takes a PaymentMethod, ignores it and returns Unit.
 */
package com.alvarix.ui.payment

import com.alvarix.model.PaymentMethod

internal object PaymentMethodSelectLambda : Function1<PaymentMethod, Unit> {
    override fun invoke(p1: PaymentMethod) {
        return Unit
    }
}
