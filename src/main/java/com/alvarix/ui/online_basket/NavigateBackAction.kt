package com.alvarix.ui.online_basket

import androidx.navigation.NavController

/**
 * Back action that pops the navigation back stack, and does nothing when navController is null.
 */
class NavigateBackAction(private val navController: NavController?) : Function0<Unit> {
    override fun invoke() {
        navController?.popBackStack()
    }
}
