/*
 * Confirms the choice: finds the first order marked selected and passes it to the callback, or
 * shows a toast asking for a selection when none is marked.
 */
package com.alvarix.dialog

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderHistory
import com.alvarix.utils.showCustomToast

internal class SelectedOrderAction(
    private val orderList: SnapshotStateList<OrderHistory?>,
    private val onSelectOrder: (OrderHistory?) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val selectedOrder = orderList.find { it?.selected == true }
        selectedOrder?.let {
            onSelectOrder(it)
        } ?: run {
            context.showCustomToast("Please select order")
        }
    }
}
