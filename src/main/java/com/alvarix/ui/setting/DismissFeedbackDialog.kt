/*
 * Clears the shared showFeedbackDialog flag, which ProfileMenuItems raises for menu id 4.
 */
package com.alvarix.ui.setting

import androidx.compose.runtime.MutableState

internal class DismissFeedbackDialog(
    private val showFeedbackDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showFeedbackDialog.value = false
    }
}
