/*
 * Adds one lazy-list row per restaurant payment method, each drawn by PaymentScreenRestaurantItem
 * called with its item scope and index. One trailing skip row from PaymentScreenSkipItem follows.
 * Rows share selection through selectedCardId and selectedPayment. The skip row is drawn with the
 * caller's ColumnScope, passed in as thisColumn.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences

internal fun LazyListScope.PaymentRestaurantItemsContent(
    restaurantPayments: SnapshotStateList<PaymentMethod>,
    showStripeDialog: MutableState<Boolean>,
    selectedCardId: MutableState<Int>,
    isDineIn: Boolean,
    context: Context,
    fromReservation: Boolean,
    cartViewModel: CartViewModel?,
    myPreferences: MyPreferences,
    selectedPayment: MutableState<PaymentMethod?>,
    thisColumn: ColumnScope,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSkipClick: () -> Unit
) {
    itemsIndexed(restaurantPayments) { index, item ->
        Box(modifier = Modifier.padding(top = 6.dp)) {
            // cartViewModel!! is evaluated only inside an item, so a null view model throws only
            // when at least one payment method exists.
            PaymentScreenRestaurantItem(
                restaurantPayments, showStripeDialog, selectedCardId, restaurantPayments, isDineIn,
                context, fromReservation, cartViewModel!!, myPreferences, selectedPayment
            )(this@itemsIndexed, index)
        }
    }

    // The skip row is always appended, even when restaurantPayments is empty.
    item {
        // with() makes the skip item the receiver, so its Item extension runs on thisColumn with
        // this lazy item scope.
        with(PaymentScreenSkipItem(isDineIn, modifier, onDismiss, onSkipClick)) { thisColumn.Item(this@item) }
    }
}
