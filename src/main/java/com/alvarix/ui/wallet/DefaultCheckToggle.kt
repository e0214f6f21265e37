/*
 * Flips isDefaultCheck on each call. The checked argument passed in is never read.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.MutableState

private class DefaultCheckToggle(
    private val isDefaultCheck: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        isDefaultCheck.value = !isDefaultCheck.value
    }
}
