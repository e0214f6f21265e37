/*
 * Navigates to the menu route for the first cart entry's restaurant when invoked as a no-argument
 * click handler. It does nothing while cart_view is null or empty.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

class TrackOrderCartClick(val navController: NavController?, val orderDetail: MutableState<OrderDetail>) : Function0<Unit> {
    override fun invoke() {
        // The emptiness check runs first so that get(0) is only reached when the list holds at
        // least one entry.
        if (!orderDetail.value.cart_view.isNullOrEmpty()) {
            navController?.navigate(
                "${NavigationItem.RESTAURANT_MENU.route}/${
                    orderDetail.value.cart_view?.get(
                        0
                    )?.restaurant!!.id
                }"
            )
        }
    }
}
