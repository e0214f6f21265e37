package com.alvarix.ui.payment

/**
 * Wraps the dismiss callback as a function object with no added behaviour.
 */
internal class DismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
