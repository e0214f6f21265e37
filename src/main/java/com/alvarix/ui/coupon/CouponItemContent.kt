/*
 * Builds one row of the voucher list. It looks up the voucher at the given index and shows the
 * loading state only on the voucher being applied. It binds selection and message callbacks to the
 * shared dialog and voucher state, then passes everything to CouponsItems.
 */
package com.alvarix.ui.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.online_basket.CartViewModel
import android.content.Context

internal class CouponItemContent(
    private val items: List<*>,
    private val showDialog: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val message: MutableState<String>,
    private val showApiLoader: MutableState<Boolean>,
    private val appliedVoucher: MutableState<RestaurantVoucher?>,
    private val fromDineIn: Boolean,
    private val cartViewModel: CartViewModel?,
    private val context: Context,
    private val showCouponConfirmationDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The list is untyped, so an element that is not a RestaurantVoucher, or an index out of
        // range, throws here.
        val voucher = items[index] as RestaurantVoucher
        // The loader is only shown on the voucher that is currently being applied
        val voucherState =
            showApiLoader.value && appliedVoucher.value == voucher
        // Not remembered, so each recomposition creates a new handler bound to this row's voucher.
        val voucherSelectedHandler = VoucherSelectedHandler(
            fromDineIn,
            cartViewModel,
            voucher,
            context,
            showCouponConfirmationDialog,
            appliedVoucher
        )
        // Recreated only when one of the three state holders is replaced, not when their values
        // change.
        val onMessageDialog = remember(
            showDialog,
            title,
            message
        ) {
            MessageDialogHandler(
                showDialog,
                title,
                message
            )
        }
        CouponsItems(
            voucherState,
            voucher,
            voucherSelectedHandler,
            onMessageDialog
        )
    }
}
