/*
 * Click handler that opens the restaurant menu for the order's first cart entry. It does nothing
 * when there is no NavController, when cart_view is null or empty, or when the first entry has no
 * restaurant.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

internal class OrderReceiptCardClick(private val navController: NavController?, private val orderDetail: MutableState<OrderDetail>) :
        Function0<Unit> {
    public override fun invoke(): Unit {
        if (navController == null) return
        val restaurant = orderDetail.value.cart_view?.firstOrNull()?.restaurant ?: return
        // The route is the RESTAURANT_MENU route plus a slash and the id, so an id of 42 gives
        // "<route>/42".
        navController.navigate("${
                NavigationItem.RESTAURANT_MENU.route
                }/${restaurant.id}")
        return
    }
}
