package com.alvarix.ui.dinein_basket

import androidx.navigation.NavController

/**
 * Calls popBackStack() on the given controller; a null controller makes the click a no-op.
 */
class NavigateBackAction(private val navController: NavController?) : Function0<Unit> {
    override fun invoke() {
        navController?.popBackStack()
    }
}
