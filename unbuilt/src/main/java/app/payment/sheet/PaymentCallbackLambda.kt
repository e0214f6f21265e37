/*
 * A no-argument callback that hands target to onSelected: kinds 0 and 1 pass its payment method,
 * and any other kind passes the payload built by PaymentSelectionMapper.
 */
package app.payment.sheet

import app.payments.PaymentSelectionMapper
import payment.ui.PaymentSelection

class PaymentCallbackLambda(
    private val onSelected: (Any?) -> Unit,
    private val target: PaymentSelection,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        invoke(kind)
    }

    private operator fun invoke(kind: Int) {
        when (kind) {
            0 -> onSelected(target.paymentMethod)
            1 -> onSelected(target.paymentMethod)
            else -> {
                val payload = PaymentSelectionMapper.toPayload(target)
                onSelected(payload)
            }
        }
    }
}
