package com.alvarix.ui.checkout

import com.alvarix.ui.online_basket.CartViewModel

// Stores the typed promo code; codes shorter than four characters clear the applied voucher.
class VoucherCodeChangedHandler(val viewModel: CartViewModel) : Function1<String, Unit> {
    override fun invoke(code: String) {
        // Any edit clears the apply check before the new code is stored.
        viewModel.checkApplyVoucher.value = false
        viewModel.promoCode.value = code
        // Codes of 0–3 characters drop any applied voucher and revalidate. For example, "AB1"
        // clears the voucher, while "AB12" leaves the current voucher state as is.
        if (viewModel.promoCode.value.length < 4) {
            viewModel.voucherApplied.value = false
            viewModel.appliedVoucher.value = null
            viewModel.fromList.value = false
            viewModel.validateVoucher(false)
        }
    }
}
