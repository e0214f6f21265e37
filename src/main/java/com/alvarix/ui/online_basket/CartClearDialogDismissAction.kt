/*
 * Dismiss callback that runs onDismiss and then reports true through onDismissResult.
 */
package com.alvarix.ui.online_basket


class CartClearDialogDismissAction(
    private val onDismiss: () -> Unit,
    private val onDismissResult: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
        onDismissResult(true)
    }
}
