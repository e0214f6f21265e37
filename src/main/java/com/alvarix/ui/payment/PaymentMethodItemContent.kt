/*
 * Renders one payment method row of the lazy list, and clicking it selects that method in the
 * shared list and state.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.PaymentMethod

internal class PaymentMethodItemContent(
    private val items: List<Any?>,
    private val saveCardList: SnapshotStateList<PaymentMethod>,
    private val selectedPayment: MutableState<PaymentMethod?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val data = items[index]
        // The cast expects every item to be a PaymentMethod; any other type throws
        // ClassCastException.
        val paymentMethod = data as PaymentMethod
        // Remembering keeps the same action across recompositions until the list or the state
        // object changes.
        val onSelect = remember(saveCardList, selectedPayment) {
            PaymentMethodSelectAction(saveCardList, selectedPayment)
        }
        RestaurantPaymentMethodListRow(
            paymentMethod = paymentMethod,
            onItemClick = onSelect,
            isFromMethodList = false,
        )
    }
}
