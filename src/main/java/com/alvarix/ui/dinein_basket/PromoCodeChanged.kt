/*
 * Handles each edit of the promo code text. It stores the new text and clears the apply check.
 * When the text becomes too short, it drops any applied voucher and reruns validateVoucher with
 * the caller's cart and payment state.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList

class PromoCodeChanged(
    private val viewModel: DineInMenuViewModel,
    private val checkApplyVoucher: MutableState<Boolean>,
    private val promoCode: MutableState<String>,
    private val currency: String,
    private val cartSubtotal: MutableFloatState,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val restaurant: DineInRestaurantModel?,
    private val cartGrandTotal: MutableFloatState,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val skipPayment: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Every edit resets checkApplyVoucher, even when the new text matches the old text.
        checkApplyVoucher.value = false
        promoCode.value = it
        // A code shorter than four characters clears any applied voucher
        if (promoCode.value.length < 4) {
            viewModel.voucherApplied.value = false
            viewModel.appliedVoucher.value = null
            // The voucher fields are cleared before this call, so validateVoucher runs with none
            // applied. Typing "ab" takes this path, while "abcd" leaves the current voucher in
            // place.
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
        }
    }
}
