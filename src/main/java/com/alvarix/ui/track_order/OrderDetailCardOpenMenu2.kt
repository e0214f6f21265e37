package com.alvarix.ui.track_order

import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

/**
 * Click handler that opens the restaurant menu for the first cart entry's restaurant. Does nothing
 * when navController is null.
 */
internal class OrderDetailCardOpenMenu2(
    private val navController: NavController?,
    private val orderDetail: OrderDetail,
) : Function0<Unit> {
  override fun invoke() {
    // Does nothing when cart_view is null or empty, or its first entry has no restaurant.
    val restaurant = orderDetail.cart_view?.firstOrNull()?.restaurant ?: return
    navController?.navigate(
        route =
            "${NavigationItem.RESTAURANT_MENU.route}/${restaurant.id}")
  }
}
