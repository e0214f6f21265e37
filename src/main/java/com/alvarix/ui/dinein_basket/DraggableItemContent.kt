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
            // Position of the dismissed row itself
            val indexToUpdate = cartItems.indexOfFirst {
                // With duplicate rows of one product, a dismiss removes only the dismissed row.
                it === item
            }
            if (indexToUpdate != -1) {
                // The index comes from cartItems but is applied to the preferences list too, so
                // both lists must keep the same order.
                cartItems[indexToUpdate] = cartItems[indexToUpdate].copy(quantity = 0, i_delete = true)
                myPreferences.updateOrderItemQuantityAtIndex(indexToUpdate, -1, true)
            }
        })
    }
}
