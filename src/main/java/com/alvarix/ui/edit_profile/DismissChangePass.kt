/*
 * Closes the change-password view by setting the shared showChangePass flag to false.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState

class DismissChangePass(private val showChangePass: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showChangePass.value = false
    }
}
