/*
 * Pops the NavController back stack when invoked as a no-argument callback.
 */
package com.alvarix.ui.my_favourite

import androidx.navigation.NavController

internal class NavigateBack(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
