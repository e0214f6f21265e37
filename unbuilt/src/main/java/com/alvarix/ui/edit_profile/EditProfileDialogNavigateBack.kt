package com.alvarix.ui.edit_profile

import o2.p_2

internal class EditProfileDialogNavigateBack(
    private val navController: p_2
) {
    suspend operator fun invoke() {
        // Suspending, so it can be called from a coroutine scope.
        navController.q();
    }
}
