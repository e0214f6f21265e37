package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState

/**
 * Setting the shared state to true shows the change-password dialog.
 */
class ShowChangePass(private val showChangePass: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showChangePass.value = true
    }
}
