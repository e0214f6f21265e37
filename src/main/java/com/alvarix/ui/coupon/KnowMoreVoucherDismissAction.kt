/*
 * Wraps a dismiss callback as a no-argument function that simply forwards to it.
 */
package com.alvarix.ui.coupon

class KnowMoreVoucherDismissAction(
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
