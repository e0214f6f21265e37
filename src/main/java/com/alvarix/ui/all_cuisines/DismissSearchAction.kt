/*
 * Dismiss action that only forwards the call to onDismiss.
 */
package com.alvarix.ui.all_cuisines

private class DismissSearchAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDismiss()
}
