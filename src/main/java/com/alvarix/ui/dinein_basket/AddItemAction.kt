package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

/**
 * Adds one to a cart line, both in preferences and in the on-screen list.
 */
class AddItemAction(
    private val myPreferences: MyPreferences,
    private val cartItems: SnapshotStateList<OrderItem>
) : Function1<OrderItem, Unit> {
    override fun invoke(addItem: OrderItem) {
        // Matches stored items by product_id, skipping lines flagged i_delete. With no stored
        // match, preferences are left alone but the list is still updated.
        val indexOfFirst = myPreferences.getSelectedOrderItemList().indexOfFirst {
            toNonNullString(it.product_id) == toNonNullString(addItem.product_id) && !it.i_delete
        }
        if (indexOfFirst > -1) {
            myPreferences.updateOrderItemQuantityAtIndex(indexOfFirst, 1)
        }
        cartItems.replaceAll {
            // Only entries equal to addItem change. price and total become the new quantity
            // times the current price.
            if (addItem == it) {
                val quantity = it.quantity + 1
                it.copy(
                    quantity = quantity,
                    sub_total = quantity.toFloat() * it.price.toFloat(),
                    total = quantity.toFloat() * it.price.toFloat()
                )
            } else {
                it
            }
        }
    }
}
