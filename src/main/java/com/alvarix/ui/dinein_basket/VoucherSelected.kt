/*
 * Handles choosing a voucher from the list. It stores the voucher in the view model, copies its
 * code into the promo field, reruns validateVoucher with true as its last argument and then sets
 * checkApplyVoucher.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList

class VoucherSelected(
    private val viewModel: DineInMenuViewModel,
    private val promoCode: MutableState<String>,
    private val currency: String,
    private val cartSubtotal: MutableFloatState,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val restaurant: DineInRestaurantModel?,
    private val cartGrandTotal: MutableFloatState,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>,
    private val checkApplyVoucher: MutableState<Boolean>
) : (RestaurantVoucher, Boolean) -> Unit {
    override fun invoke(voucher: RestaurantVoucher, applied: Boolean) {
        // The voucher is stored before validateVoucher runs, so that call can read it from the
        // view model.
        viewModel.appliedVoucher.value = voucher
        // toNonNullString keeps the promo field a plain string even if the voucher's code is
        // missing.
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
        // This is set last, so anything that observes checkApplyVoucher sees the change only after
        // validateVoucher has returned.
        checkApplyVoucher.value = true
    }
}
