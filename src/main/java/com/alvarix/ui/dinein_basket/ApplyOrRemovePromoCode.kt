/*
 * Handles a tap on the basket's promo code action in one of three ways: it removes an applied
 * voucher, asks to confirm a typed code, or opens the coupon sheet. It writes the view model's
 * voucherApplied and appliedVoucher and the Compose state passed in by the caller.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import com.alvarix.base.MyApp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.utils.showCustomToast
import androidx.compose.runtime.snapshots.SnapshotStateList

class ApplyOrRemovePromoCode(
    private val viewModel: DineInMenuViewModel,
    private val promoCode: MutableState<String>,
    private val currency: String,
    private val cartSubtotal: MutableFloatState,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val restaurant: DineInRestaurantModel?,
    private val cartGrandTotal: MutableFloatState,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val showCouponSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Removal comes first: while a voucher is applied, the typed code is ignored and then
        // cleared.
        if (viewModel.voucherApplied.value) {
            viewModel.voucherApplied.value = false
            viewModel.appliedVoucher.value = null
            promoCode.value = ""
            // The voucher fields and code are cleared first, so validateVoucher runs with no
            // applied voucher and false as its last argument.
            validateVoucher(
                viewModel,
                currency,
                cartSubtotal,
                cartItems,
                restaurant,
                cartGrandTotal,
                selectedPayment,
                skipPayment,
                false
            )
            MyApp.context.showCustomToast("Promo code removed")
        } else if (promoCode.value.toNonNullString() != "" && promoCode.value.length > 3) {
            showCouponConfirmationDialog.value = true
        } else {
            showCouponSheet.value = true
        }
    }
}
