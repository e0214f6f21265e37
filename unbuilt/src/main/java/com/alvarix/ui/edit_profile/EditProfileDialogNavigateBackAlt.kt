package com.alvarix.ui.edit_profile

import o2.p_2

internal class EditProfileDialogNavigateBackAlt(
    private val navController: p_2
) {
    /**
     * Suspending, so it can be called from a coroutine scope.
     */
    suspend operator fun invoke() {
        navController.q();
    }
}
