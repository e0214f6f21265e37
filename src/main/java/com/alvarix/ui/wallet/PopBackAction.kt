/*
 * No-argument action that pops the current destination off the given NavController's back stack.
 */
package com.alvarix.ui.wallet

import androidx.navigation.NavController

internal class PopBackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
