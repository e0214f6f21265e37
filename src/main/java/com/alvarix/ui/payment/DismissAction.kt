/*
 * Wraps a dismiss lambda as a Function0 that forwards each call unchanged.
 */
package com.alvarix.ui.payment

internal class DismissAction(
    private val onDismiss: () -> Unit,
) : Function0<Unit> {

    override fun invoke() = onDismiss()
}
