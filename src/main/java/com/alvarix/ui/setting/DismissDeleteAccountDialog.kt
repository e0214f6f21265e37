/*
 * Clears the shared showDeleteAccDialog flag, the same state ProfileMenuItems sets true for menu
 * id 5.
 */
package com.alvarix.ui.setting

import androidx.compose.runtime.MutableState

internal class DismissDeleteAccountDialog(
    private val showDeleteAccDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showDeleteAccDialog.value = false
    }
}
