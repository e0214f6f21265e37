/*
 * Builds the same route as the image click: the menu route, a slash, and the first cart entry's
 * restaurant id. It needs a non-empty cart_view whose first entry has a restaurant. A null
 * navController turns the call into a no-op.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

class TrackOrderMenuClick(val navController: NavController?, val orderDetail: MutableState<OrderDetail>) : Function0<Unit> {
    override fun invoke() {
        navController?.navigate(
            "${NavigationItem.RESTAURANT_MENU.route}/${
                orderDetail.value.cart_view?.get(
                    0
                )?.restaurant!!.id
            }"
        )
    }
}
