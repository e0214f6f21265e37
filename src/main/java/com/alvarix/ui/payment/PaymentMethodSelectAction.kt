/*
 * Marks the clicked method as the only selected card by rewriting every list entry as a copy with
 * its isSelected flag set, then stores it as the current selection.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.PaymentMethod

internal class PaymentMethodSelectAction(
    private val saveCardList: SnapshotStateList<PaymentMethod>,
    private val selectedPayment: MutableState<PaymentMethod?>,
) : (PaymentMethod) -> Unit {
    override fun invoke(method: PaymentMethod) {

        // Setting through the iterator replaces elements in place without changing the list size.
        val listIter = saveCardList.listIterator()
        while (listIter.hasNext()) {
            val card = listIter.next()
            if (method == card) {
                listIter.set(method.copy(isSelected = true))
                selectedPayment.value = method
            } else listIter.set(card.copy(isSelected = false))
        }
    }
}
