/*
 * Wraps a dismiss lambda as a Function0 that just forwards to it.
 */
package com.alvarix.ui.payment

private class PaymentScreenDismiss(
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
