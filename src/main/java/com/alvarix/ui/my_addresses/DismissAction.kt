/*
 * Forwards each invocation to the dismiss callback it was given.
 */
package com.alvarix.ui.my_addresses

internal class DismissAction(
    private val onDismiss: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = onDismiss()
}
