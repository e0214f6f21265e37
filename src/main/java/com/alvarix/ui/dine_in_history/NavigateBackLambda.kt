/*
 * Goes back by popping the current destination off the navigation stack.
 */
package com.alvarix.ui.dine_in_history

import androidx.navigation.NavController

internal class NavigateBackLambda(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
