/*
 * Supplies the navigation options for leaving checkout: the back stack is popped to the current
 * restaurant's menu route, and CheckoutPopUpToConfig keeps that route on the stack.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem

internal class CheckoutNavigateAction(
    private val navigateToOrderConfirmation: MutableState<Boolean>
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigationBuilder: NavOptionsBuilder) {
        navigationBuilder.popUpTo(
            "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}",
            CheckoutPopUpToConfig
        )
        // Clears the shared flag each time these options are built.
        navigateToOrderConfirmation.value = false
    }
}
