package com.alvarix.ui.track_order

import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

/**
 * Click handler that opens the restaurant menu for the first cart entry's restaurant. Does nothing
 * when navController is null.
 */
internal class OrderDetailCardOpenMenu1(
    private val navController: NavController?,
    private val orderDetail: OrderDetail,
) : Function0<Unit> {
  override fun invoke() {
    // Throws instead of navigating when cart_view is empty, or when cart_view or its first
    // restaurant is null.
    navController?.navigate(
        route =
            "${NavigationItem.RESTAURANT_MENU.route}/${orderDetail.cart_view?.get(0)?.restaurant!!.id}")
  }
}
