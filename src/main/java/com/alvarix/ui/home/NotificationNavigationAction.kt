package com.alvarix.ui.home

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

/**
 * Routes the notification icon's click to the `NotificationListScreen`
 * route.
 */
class NotificationNavigationAction(private val navController: NavController?) : () -> Unit {
    /**
     * With a null controller the click does nothing.
     */
    override fun invoke() {
        navController?.navigate(NavigationItem.NotificationListScreen.route)
    }
}
