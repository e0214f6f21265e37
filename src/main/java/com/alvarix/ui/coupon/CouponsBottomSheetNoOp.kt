/*
 * Does nothing when called, for slots that require a callback.
 */
package com.alvarix.ui.coupon

internal object CouponsBottomSheetNoOp : () -> Unit {
    override fun invoke() = Unit
}
