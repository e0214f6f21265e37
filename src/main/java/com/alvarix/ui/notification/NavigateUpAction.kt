package com.alvarix.ui.notification

import androidx.navigation.NavController

/**
 * No-argument callback that navigates up each time it runs.
 */
class NavigateUpAction(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
