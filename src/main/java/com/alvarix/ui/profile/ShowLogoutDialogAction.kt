/*
 * Function object whose call only sets the shared logout flag to true; nothing here clears it.
 */
package com.alvarix.ui.profile

import androidx.compose.runtime.MutableState

// --- Helper lambda classes ---
internal class ShowLogoutDialogAction(
    private val showLogoutDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLogoutDialog.value = true
    }
}
