/*
 * Wraps onDismiss as a no-argument callback that only forwards to it.
 */
package com.alvarix.ui.booking

internal class TableBookingPage2CloseDialog(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
