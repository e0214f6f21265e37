/*
 * Adds one lazy list item per saved card and lets PaymentMethodItemContent draw each one. The card
 * list serves both as the item source and as the list that selection updates.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.PaymentMethod

internal class PaymentMethodLazyList(
    private val saveCardList: SnapshotStateList<PaymentMethod>,
    private val selectedPayment: MutableState<PaymentMethod?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val size = saveCardList.size
        // With a null key, Compose keys items by their position.
        val key = null
        val itemContent = PaymentMethodItemContent(saveCardList, saveCardList, selectedPayment)
        val contentType = ItemContentTypeLookup(saveCardList)
        lazyListScope.items(
            count = size,
            key = key,
            contentType = contentType,
            itemContent = { index ->
                itemContent(this, index)
            },
        )
    }
}
