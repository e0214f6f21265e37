/*
 * Callback for order items that need add-ons or changes: it stores the item in shared state and
 * sets the flag that shows the add-on dialog.
 */
package com.alvarix.ui.dinein_menu

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.OrderItem
import com.google.gson.Gson

class AddAddonItemAction(
    private val selectedOrderItem: MutableState<OrderItem>,
    private val showAddonIngredientsDialog: MutableState<Boolean>
) : (OrderItem) -> Unit {
    override fun invoke(orderItem: OrderItem) {
        Log.e("TAG", "DineInSearchPage: ${Gson().toJson(orderItem)}")
        selectedOrderItem.value = orderItem
        showAddonIngredientsDialog.value = true
    }
}
