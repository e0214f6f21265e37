/*
 * Handles a decrement on one cart line and keeps the order items stored in preferences in step
 * with the on-screen cart list. The tapped line's index is used only when the stored item at that
 * position has the same product_id and is not flagged i_delete. A quantity of one flags the line
 * as deleted without removing it, and higher quantities drop by one.
 */
package com.alvarix.ui.dinein_basket

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson

class RemoveItemAction(
    private val myPreferences: MyPreferences,
    private val cartItems: SnapshotStateList<OrderItem>,
    private val index: Int
) : Function1<OrderItem, Unit> {
    override fun invoke(removeItem: OrderItem) {
        // Uses the tapped line only if it holds this product_id and is not already flagged
        // i_delete. No match makes the call a no-op.
        val indexOfFirst = index.takeIf { i ->
            myPreferences.getSelectedOrderItemList().getOrNull(i)?.let {
                toNonNullString(it.product_id) == toNonNullString(removeItem.product_id) && !it.i_delete
            } == true
        } ?: -1
        if (indexOfFirst != -1) {
            if (removeItem.quantity == 1) {
                // For the last unit the line stays in the list with quantity 0 and i_delete set,
                // so later lines keep their positions and the subtotal loop skips this one.
                cartItems[indexOfFirst] = cartItems[indexOfFirst].copy(
                    quantity = 0,
                    i_delete = true
                )
                // The extra true argument is passed only in this deleting case.
                myPreferences.updateOrderItemQuantityAtIndex(
                    indexOfFirst,
                    -1,
                    true
                )
                // The whole cart is serialised to JSON with Gson and written to the log at error
                // level.
                val key = Gson().toJson(cartItems)
                Log.e("DiineincartItems", "${key}")
            } else {
                myPreferences.updateOrderItemQuantityAtIndex(
                    indexOfFirst,
                    -1
                )

                // Example: quantity 3 at price 4 becomes quantity 2 with sub_total 8. The total
                // field keeps its previous value.
                cartItems[index] = cartItems[index].copy(
                    quantity = cartItems[index].quantity - 1,
                    sub_total = (cartItems[index].quantity - 1) * cartItems[index].price,
                )
            }

        }
    }
}
