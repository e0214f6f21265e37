/*
 * Wraps a dismiss callback as a function object that forwards to it.
 */
package com.alvarix.ui.coupon

internal class CouponsBottomSheetDismiss(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = onDismiss()
}
