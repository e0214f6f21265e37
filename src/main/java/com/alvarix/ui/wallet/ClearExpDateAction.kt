/*
 * Clears the shared expiry date state to an empty string when invoked.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.MutableState

private class ClearExpDateAction(
    private val expDate: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        expDate.value = ""
    }
}
