/*
 * Pops the current destination off the back stack, the same way EditProfileDialogNavigateBack
 * does.
 */
package com.alvarix.ui.edit_profile

import androidx.navigation.NavController

internal class EditProfileDialogNavigateBackAlt(
    private val navController: NavController
) {
    suspend operator fun invoke() {
        navController.popBackStack();
    }
}
