package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.DismissBackground
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import androidx.compose.runtime.snapshots.SnapshotStateList

class DraggableItemContent(
    private val myPreferences: MyPreferences,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val item: OrderItem
) {
    @Composable
    operator fun BoxScope.invoke() {
        DismissBackground(onDismiss = {
            // First matching product that is not already marked as deleted
            val indexToUpdate = myPreferences.getSelectedOrderItemList().indexOfFirst {
                // With duplicate rows of one product, each dismiss removes only the earliest row
                // not yet deleted.
                it.product_id.toNonNullString() == item.product_id.toNonNullString() && !it.i_delete
            }
            if (indexToUpdate != -1) {
                // The index comes from the preferences list but is applied to cartItems, so both
                // lists must keep the same order.
                cartItems[indexToUpdate] = cartItems[indexToUpdate].copy(quantity = 0, i_delete = true)
                myPreferences.updateOrderItemQuantityAtIndex(indexToUpdate, -1, true)
            }
        })
    }
}
