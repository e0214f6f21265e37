package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import androidx.compose.runtime.snapshots.SnapshotStateList

class DismissibleItemContent(
    private val myPreferences: MyPreferences,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val item: OrderItem
) {
    @Composable
    operator fun BoxScope.invoke() {
        com.alvarix.ui.common_widget.DismissBackground(onDismiss = {
            // Position of the dismissed row itself
            val indexToUpdate = cartItems.indexOfFirst {
                // When a product appears in several rows, one dismiss clears just the dismissed
                // row.
                it === item
            }
            if (indexToUpdate != -1) {
                // selectedOrderItemList is indexed by a position found in cartItems, so the two
                // lists must stay aligned.
                cartItems[indexToUpdate] = cartItems[indexToUpdate].copy(quantity = 0, i_delete = true)
                myPreferences.updateOrderItemQuantityAtIndex(indexToUpdate, -1, true)
            }
        })
    }
}
