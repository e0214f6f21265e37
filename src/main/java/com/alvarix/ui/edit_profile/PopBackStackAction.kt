/*
 * Goes back one destination by popping the NavController back stack when invoked.
 */
package com.alvarix.ui.edit_profile

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
