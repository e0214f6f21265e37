/*
 * Applies a voucher picked from the coupon sheet: stores it, copies its code into promoCode,
 * records isFromList, validates with true, then marks the apply as checked so the card shows its
 * status.
 */
package com.alvarix.ui.checkout

import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel

internal class VoucherSelectedHandler(
    private val viewModel: CartViewModel,
) : Function2<RestaurantVoucher, Boolean, Unit> {
    override fun invoke(code: RestaurantVoucher, isFromList: Boolean) {
        viewModel.appliedVoucher.value = code
        viewModel.promoCode.value = toNonNullString(viewModel.appliedVoucher.value!!.voucher_code)
        viewModel.fromList.value = isFromList
        viewModel.validateVoucher(true)
        viewModel.checkApplyVoucher.value = true
    }
}
