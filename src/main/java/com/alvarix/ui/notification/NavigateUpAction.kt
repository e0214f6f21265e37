package com.alvarix.ui.notification

import androidx.navigation.NavController

/**
 * No-argument callback that pops navController's back stack each time it runs.
 */
class NavigateUpAction(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
