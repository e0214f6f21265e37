/*
 * Action that flips the shared default-check flag on each call, so two calls restore the original
 * value.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState

internal class ToggleDefaultCheckAction(
    private val isDefaultCheck: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        isDefaultCheck.value = !isDefaultCheck.value
    }
}
