/*
 * A private, file-only function object that pops the navigation back stack.
 */
package com.alvarix.ui.chat

import androidx.navigation.NavController

private class NavigateBackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
