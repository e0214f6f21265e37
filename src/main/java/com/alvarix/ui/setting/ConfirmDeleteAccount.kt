/*
 * Sets the shared deleteUserCall state to true each time it is invoked.
 */
package com.alvarix.ui.setting

import androidx.compose.runtime.MutableState

internal class ConfirmDeleteAccount(
    private val deleteUserCall: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        deleteUserCall.value = true
    }
}
