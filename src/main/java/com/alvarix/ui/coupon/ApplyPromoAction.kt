/*
 * Opens the coupon confirmation dialog when apply is pressed, but only if the entered promo code
 * is not empty.
 */
package com.alvarix.ui.coupon

import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString

internal class ApplyPromoAction(
    private val promoCode: MutableState<String>,
    private val showCouponConfirmationDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (promoCode.value.toNonNullString() != "") {
            showCouponConfirmationDialog.value = true
        }
    }
}
