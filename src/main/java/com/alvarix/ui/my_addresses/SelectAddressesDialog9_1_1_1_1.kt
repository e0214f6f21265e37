/*
 * Zero-argument callback that simply forwards to the supplied onDismiss function.
 */
package com.alvarix.ui.my_addresses

class SelectAddressesDialog9_1_1_1_1(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
