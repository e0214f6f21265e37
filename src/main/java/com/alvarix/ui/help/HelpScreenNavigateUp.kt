/*
 * Goes back one level in navigation when invoked.
 */
package com.alvarix.ui.help

import androidx.navigation.NavController

internal class HelpScreenNavigateUp(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() { navController.navigateUp() }
}
