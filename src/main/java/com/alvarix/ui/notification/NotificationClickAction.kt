/*
 * Turns a tap on a notification into one navigation call by matching keywords in its title,
 * ignoring case. Order titles containing pending or accepted open order tracking for order_id.
 * Those containing rejected or delivered open that order's receipt. Any other order title opens
 * order history.
 */
package com.alvarix.ui.notification

import androidx.navigation.NavController
import com.alvarix.model.NotificationModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.toNonNullString
import kotlin.jvm.internal.Lambda

internal class NotificationClickAction(
    private val notification: NotificationModel,
    private val navController: NavController,
) : Lambda<Unit>(0), () -> Unit {
    // Picks the destination from keywords in the notification title.
    override fun invoke() {
        // The checks run in order, so a title containing both "order" and "chat" takes the order
        // branch. A title that matches no keyword navigates nowhere.
        if (notification.title.toNonNullString().contains("order", ignoreCase = true)) {
            if (notification.title.toNonNullString().contains("pending", ignoreCase = true) ||
                notification.title.toNonNullString().contains("accepted", ignoreCase = true)
            ) {
                // For example, "Order accepted" with order_id 42 navigates to TRACK_ORDER.route +
                // "/42".
                navController.navigate(NavigationItem.TRACK_ORDER.route + "/" + notification.order_id)
            } else if (notification.title.toNonNullString().contains("rejected", ignoreCase = true) ||
                notification.title.toNonNullString().contains("delivered", ignoreCase = true)
            ) {
                navController.navigate(NavigationItem.RECEIPT.route + "/" + notification.order_id)
            } else {
                navController.navigate(NavigationItem.ORDER_HISTORY.route)
            }
        } else if (notification.title.toNonNullString().contains("reservation", ignoreCase = true)) {
            navController.navigate(NavigationItem.BOOKING_HISTORY.route)
        } else if (notification.title.toNonNullString().contains("chat", ignoreCase = true)) {
            navController.navigate(NavigationItem.ChatToRestaurantScreen.route)
        }
    }
}
