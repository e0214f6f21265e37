package com.alvarix.ui.checkout

import androidx.compose.runtime.DisposableEffectResult
import com.alvarix.ui.online_basket.CartViewModel

class CheckoutPromoCodeDisposable(
    private val viewModel: CartViewModel
) : DisposableEffectResult {
    // Drops a promo code that was typed but never applied
    override fun dispose() {
        // The typed code is kept if either checkApplyVoucher or voucherApplied is true.
        if (!viewModel.checkApplyVoucher.value && !viewModel.voucherApplied.value) {
            viewModel.promoCode.value = ""
        }
    }
}
