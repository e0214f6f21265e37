/*
 * Click handler for the logo overlay that opens the restaurant menu for the first cart entry's
 * restaurant. It returns early when no NavController is given.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

internal class OrderReceiptImageClick(private val navController: NavController?, private val orderDetail: MutableState<OrderDetail>)
        : Function0<Unit> {
    public override fun invoke(): Unit {
        if (navController == null) return
        // The elvis return inside the template leaves invoke before navigate runs. This happens
        // when cart_view is null or empty, or when the first entry has no restaurant or id.
        navController.navigate("${
                NavigationItem.RESTAURANT_MENU.route
                }/${orderDetail.value.cart_view?.firstOrNull()?.restaurant?.id ?: return}")
        return
    }
}
