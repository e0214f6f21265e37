/*
 * Pops the navigation back stack once per invocation, returning to the previous destination.
 */
package com.alvarix.ui.become_partner

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
