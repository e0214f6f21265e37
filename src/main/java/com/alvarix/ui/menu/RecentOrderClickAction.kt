/*
 * Click handler for a recent order that reads the order at its index from the shared list at click
 * time. It then picks one of three destinations from that order's id, selected flag and status.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem

internal class RecentOrderClickAction(
    private val listOfOrder: SnapshotStateList<OrderHistory>,
    private val orderIndex: Int,
    private val navController: NavController?,
) : Function0<Unit> {

    override fun invoke() {
        val order: OrderHistory = listOfOrder[orderIndex]
        // An order with a positive id and the selected flag goes to the basket, opened from the
        // home page, whatever its status.
        if (order.id > 0 && order.selected) {
            navController?.navigate("${NavigationItem.ONLINE_ORDER_BASKET.route}/not_selected/HOME_PAGE")
        } else {
            // Otherwise a status of "delivered" in any letter case opens the receipt, and every
            // other status opens order tracking, both keyed by order id.
            if (order.status.equals("delivered", ignoreCase = true)) {
                navController?.navigate("${NavigationItem.RECEIPT.route}/${order.id}")
            } else {
                navController?.navigate("${NavigationItem.TRACK_ORDER.route}/${order.id}")
            }
        }
    }
}
