/*
 * Pops the current destination off the given NavController's back stack.
 */
package com.alvarix.ui.credit

import androidx.navigation.NavController

class NavigateBackAction(private val navController: NavController) :()->Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
