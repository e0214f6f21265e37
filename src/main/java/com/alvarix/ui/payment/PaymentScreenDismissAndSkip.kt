/*
 * When invoked, runs dismiss first and skip second, as one click handler.
 */
package com.alvarix.ui.payment

internal class PaymentScreenDismissAndSkip(
    private val onDismiss: () -> Unit,
    private val onSkipClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
        onSkipClick()
    }
}
