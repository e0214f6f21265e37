/*
 * Exposes onDismiss as a no-argument callback that calls it directly.
 */
package com.alvarix.ui.booking

internal class TableBookingPage2CloseSheet(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
