/*
 * Adds one unit of a plain product to the stored order. If an active line with the same product id
 * exists, its quantity rises by one; otherwise the item is saved as a new line. Either way, the
 * view model's count for the menu rises by one.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

class AddOrderItemAction(
    private val myPreferences: MyPreferences,
    private val viewModel: DineInMenuViewModel,
    private val data: DineInMenus,
    private val selectedOrderItem: MutableState<OrderItem>
) : (OrderItem) -> Unit {
    override fun invoke(orderItem: OrderItem) {
        val index =
            myPreferences.getSelectedOrderItemList().indexOfFirst {
                // Deleted lines are skipped, so adding a product again after it was deleted starts
                // a new line.
                it.product_id.toNonNullString() == orderItem.product_id.toNonNullString() && !it.i_delete
            }
        if (index == -1) {
            // i_delete is forced to false so this new line counts as active in later lookups.
            selectedOrderItem.value = orderItem.copy(i_delete = false)
            myPreferences.addOrderItem(selectedOrderItem.value)
        } else {
            myPreferences.updateOrderItemQuantityAtIndex(
                index,
                1
            )
        }
        viewModel.updateMenuQuantity(
            data,
            1
        )
    }
}
