/*
 * Function object that returns a copy of a PaymentMethod, passing every other constructor value
 * through from its componentN accessor. It is stateless, so the single instance is handed to
 * updateCardSelection by SelectCardAction wherever a (PaymentMethod) -> PaymentMethod is expected.
 */
package com.alvarix.ui.wallet

import com.alvarix.model.PaymentMethod

internal object ClearDefaultPaymentMethod : 
    Function1<PaymentMethod, PaymentMethod> {
    override fun invoke(paymentMethod: PaymentMethod): PaymentMethod {
        // Copies the card, setting only the 20th constructor value to false and the 21st to true.
        return paymentMethod.copy(
            paymentMethod.component1(), paymentMethod.component2(), paymentMethod.component3(),
            paymentMethod.component4(), paymentMethod.component5(), paymentMethod.component6(),
            paymentMethod.component7(), paymentMethod.component8(), paymentMethod.component9(),
            paymentMethod.component10(), paymentMethod.component11(), paymentMethod.component12(),
            paymentMethod.component13(), paymentMethod.component14(), paymentMethod.component15(),
            paymentMethod.component16(), paymentMethod.component17(), paymentMethod.component18(),
            paymentMethod.component19(), false, true
        )
    }
}
