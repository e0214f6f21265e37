/*
 * Builds a PaymentConfig by passing an initial PagingKey, callbacks taking one, two and three
 * arguments, a label and a flag straight through in that order.
 */
package app.payment.sheet

import payment.model.PagingKey

object ConfigFactory {
    fun create(
        initialPaymentMethod: PagingKey,
        callback: (Any?) -> Any?,
        biCallback: (Any?, Any?) -> Any?,
        triCallback: (Any?, Any?, Any?) -> Any?,
        label: String,
        flag: Boolean,
    ): PaymentConfig =
        PaymentConfig(
            initialPaymentMethod,
            callback,
            biCallback,
            triCallback,
            label,
            flag,
        )
}
