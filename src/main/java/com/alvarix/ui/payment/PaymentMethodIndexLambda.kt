/*
 * A callback that does nothing: it takes an Int, ignores it and returns Unit.
 */
package com.alvarix.ui.payment

internal object PaymentMethodIndexLambda : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        return Unit
    }
}
