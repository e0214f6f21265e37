/*
 * Row click handler that opens the restaurant menu for the first cart entry's restaurant. It does
 * nothing without a NavController, or when cart_view is null or empty, or when the first entry has
 * no restaurant.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

internal class OrderReceiptRowClick(private val navController: NavController?, private val orderDetail: MutableState<OrderDetail>)
        : Function0<Unit> {
    public override fun invoke(): Unit {
        if (navController == null) return
        val restaurant = orderDetail.value.cart_view?.firstOrNull()?.restaurant ?: return
        // With id 42 the destination is the RESTAURANT_MENU route followed by "/42".
        navController.navigate("${
                NavigationItem.RESTAURANT_MENU.route
                }/${restaurant.id}")
        return
    }
}
