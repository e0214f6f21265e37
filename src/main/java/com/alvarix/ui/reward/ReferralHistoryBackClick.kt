/*
 * Pops the top destination off the navigation back stack when invoked.
 */
package com.alvarix.ui.reward

import androidx.navigation.NavController

class ReferralHistoryBackClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
