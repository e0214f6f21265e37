/*
 * Builds a route to the order help chat screen and navigates to it. The current order is converted
 * with toOrderHistory, serialized to JSON, percent-encoded and appended as the ORDER_HISTORY query
 * argument.
 */
package com.alvarix.ui.track_order

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.gson.Gson
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem

internal class NavigateToOrderHelpChat(
    private val navController: NavController?,
    private val orderDetail: MutableState<OrderDetail>,
) : Function0<Unit> {
    override fun invoke() {
        // Uri.encode escapes the JSON's braces, quotes and spaces, so the whole object survives as
        // one query value.
        val orderHistoryString =
            "${NavigationItem.OrderHelpChat.route}?ORDER_HISTORY=${
                Uri.encode(
                    Gson().toJson(
                        orderDetail.value.toOrderHistory(),
                    ),
                )
            }"
        navController!!.navigate(orderHistoryString)
    }
}
