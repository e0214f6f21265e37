package com.alvarix.ui.dinein_basket

import Z.MutableState
import Z.V
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import k0.q_2

class VoucherSelected(
    private val viewModel: DineInMenuViewModel,
    private val promoCode: MutableState<String>,
    private val currency: String,
    private val cartSubtotal: V,
    private val cartItems: q_2<OrderItem>,
    private val restaurant: DineInRestaurantModel,
    private val cartGrandTotal: V,
    private val selectedPayment: MutableState<Boolean>,
    private val skipPayment: MutableState<Boolean>,
    private val checkApplyVoucher: MutableState<Boolean>
) : (RestaurantVoucher, Boolean) -> Unit {
    override fun invoke(voucher: RestaurantVoucher, applied: Boolean) {
        // The voucher is stored before validateVoucher runs with true; the removal paths pass
        // false instead.
        viewModel.appliedVoucher.value = voucher
        promoCode.value = voucher.voucher_code.toNonNullString()
        validateVoucher(
            viewModel,
            currency,
            cartSubtotal,
            cartItems,
            restaurant,
            cartGrandTotal,
            selectedPayment,
            skipPayment,
            true
        )
        // Set only after validateVoucher returns. Any later edit in PromoCodeChanged resets it to
        // false.
        checkApplyVoucher.value = true
    }
}
