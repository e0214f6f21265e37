/*
 * Holds onDismiss and forwards each invocation to it, adding no other behaviour.
 */
package com.alvarix.ui.common_widget

internal class ErrorDialogDismiss(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
