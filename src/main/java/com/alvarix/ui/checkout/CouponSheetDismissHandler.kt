/*
 * Clears showCouponSheet when the hide job ends, whether it finished, failed or was cancelled.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState

internal class CouponSheetDismissHandler(
    private val showCouponSheet: MutableState<Boolean>,
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        showCouponSheet.value = false
    }
}
