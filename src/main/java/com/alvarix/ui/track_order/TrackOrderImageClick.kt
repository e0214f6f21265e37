/*
 * Navigates to the menu route, then a slash, then the first cart entry's restaurant id. There is
 * no emptiness check, so it expects cart_view to hold an entry with a restaurant. It skips
 * navigation only when navController is null.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

class TrackOrderImageClick(val navController: NavController?, val orderDetail: MutableState<OrderDetail>) : Function0<Unit> {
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
