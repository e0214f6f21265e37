/*
 * No-argument action that sends the given NavController to the route of
 * NavigationItem.AddCardDialog.
 */
package com.alvarix.ui.wallet

import androidx.navigation.NavController
import com.alvarix.ui.app_navigation.NavigationItem

internal class NavigateAddCardAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavigationItem.AddCardDialog.route)
    }
}
