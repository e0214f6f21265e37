/*
 * Handles a tap on a voucher. On delivery orders outside dine-in, a voucher whose minimum order
 * value exceeds the cart subtotal is rejected with a toast. Otherwise the confirmation dialog
 * opens and the tapped voucher becomes the applied one.
 */
package com.alvarix.ui.coupon

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.utils.currencySymbol
import com.alvarix.base.MyApp
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast

internal class VoucherSelectedHandler(
    private val fromDineIn: Boolean,
    private val cartViewModel: CartViewModel?,
    private val voucher: RestaurantVoucher,
    private val context: Context,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val appliedVoucher: MutableState<RestaurantVoucher?>
) : (RestaurantVoucher) -> Unit {
    override fun invoke(it: RestaurantVoucher) {
        // cartViewModel must be non-null outside dine-in or this throws. Example: on delivery, a
        // minimum of 20 against a subtotal of 15 stops here, while other order types skip the
        // check.
        if (!fromDineIn && cartViewModel!!.orderType.value == "delivery" && voucher.minimum_value > cartViewModel.cartSubtotal.value) {
            context.showCustomToast("Minimum order value is ${MyApp.ourInstance.myPreferences.currencySymbol()} ${voucher.minimum_value.format()}"
            )
            return
        }
        showCouponConfirmationDialog.value = true
        appliedVoucher.value = it
    }
}
