/*
 * Navigation options that pop the back stack up to the order history route, also removing that
 * entry through OrderHistoryTabPopUpTo.
 */
package com.alvarix.ui.order_history

import androidx.navigation.NavOptionsBuilder
import com.alvarix.ui.app_navigation.NavigationItem

internal object OrderHistoryTabNavigate : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        val route = NavigationItem.ORDER_HISTORY.route
        navigate.popUpTo(route, OrderHistoryTabPopUpTo)
    }
}
