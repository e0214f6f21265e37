/*
 * Acts as a Function0 click handler whose action depends on CartViewModel voucher state. When a
 * voucher is applied, it resets voucherApplied, appliedVoucher, promoCode and fromList, calls
 * validateVoucher(false), then shows a toast. Otherwise it only sets one of two caller-owned
 * dialog flags.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState
import android.content.Context
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.showCustomToast

// onClick event for voucher button: removes an applied voucher, confirms a typed code or opens the coupon sheet
class VoucherButtonClickHandler(
    val viewModel: CartViewModel,
    val context : Context,
    val showCouponConfirmationDialog: MutableState<Boolean>,
    val showCouponSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Each removal step clears one piece of voucher state before revalidating.
        if (viewModel.voucherApplied.value) {
            viewModel.voucherApplied.value = false
            viewModel.appliedVoucher.value = null
            viewModel.promoCode.value = ""
            viewModel.fromList.value = false
            viewModel.validateVoucher(false)
            context.showCustomToast("Promo code removed")
        } else {
            // Needs a non-empty code of at least four characters, the same length
            // VoucherCodeChangedHandler keeps. "AB12" opens the confirmation dialog, while "AB1"
            // opens the coupon sheet.
            if (toNonNullString(viewModel.promoCode.value) != "" && viewModel.promoCode.value.length > 3) showCouponConfirmationDialog.value = true else showCouponSheet.value = true
        }
    }
}
