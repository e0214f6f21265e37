package com.alvarix.ui.dine_in_history

import o2.NavController

/**
 * Each call makes exactly one call on the held controller, nothing else.
 */
internal class NavigateBackLambda(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.q()
    }
}
