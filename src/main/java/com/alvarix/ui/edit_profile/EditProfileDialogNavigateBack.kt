/*
 * Pops the current destination off the navigation back stack, ignoring whether the pop succeeded.
 */
package com.alvarix.ui.edit_profile

import androidx.navigation.NavController

internal class EditProfileDialogNavigateBack(
    private val navController: NavController
) {
    suspend operator fun invoke() {
        navController.popBackStack();
    }
}
