/*
 * Wraps one cart line in DineInCartItems. Each composition builds fresh add and remove actions
 * that share the preferences store and the cart list, and the remove action also receives this
 * line's index.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.OrderItem
import com.alvarix.utils.MyPreferences

@Composable
fun DraggableCartItem(
    item: OrderItem,
    modifier: Modifier,
    myPreferences: MyPreferences,
    cartItems: SnapshotStateList<OrderItem>,
    index: Int
) {
    DineInCartItems(
        item,
        modifier,
        AddItemAction(myPreferences, cartItems),
        RemoveItemAction(myPreferences, cartItems,
            index)
    )
}
