/*
 * Fills a lazy list with one row per voucher. It builds a single row renderer holding the dialog,
 * loader and selection state. Items are then registered with no keys and a null content type, so
 * rows are identified only by position.
 */
package com.alvarix.ui.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import android.content.Context
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.online_basket.CartViewModel

internal class VoucherListContent(
    private val voucherList: SnapshotStateList<RestaurantVoucher>,
    private val showDialog: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val message: MutableState<String>,
    private val showApiLoader: MutableState<Boolean>,
    private val appliedVoucher: MutableState<RestaurantVoucher?>,
    private val fromDineIn: Boolean,
    private val cartViewModel: CartViewModel?,
    private val context: Context,
    private val showCouponConfirmationDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The size is read once here, so vouchers added later appear only when this builder runs
        // again.
        val count = voucherList.size
        val indexedItemNoContent = IndexedItemNoContent(voucherList)
        // One renderer serves all rows: it receives each row index and reads the voucher from this
        // same list.
        val couponItemContent = CouponItemContent(
            voucherList,
            showDialog,
            title,
            message,
            showApiLoader,
            appliedVoucher,
            fromDineIn,
            cartViewModel,
            context,
            showCouponConfirmationDialog
        )
        // Item content is wrapped in a tracked composable lambda with a fixed group key
        lazyListScope.items(
            count,
            null,
            indexedItemNoContent,
            { index -> couponItemContent(this, index) }
        )
    }
}
