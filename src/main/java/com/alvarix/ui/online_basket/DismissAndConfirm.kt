/*
 * Runs the dismiss callback, then reports true to the result callback, in that order.
 */
package com.alvarix.ui.online_basket

class DismissAndConfirm(
    private val onDismiss: () -> Unit,
    private val onDismissResult: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onDismissResult(true)
    }
}
