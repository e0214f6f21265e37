/*
 * Stores each string it is invoked with into the shared addTip state.
 */
package com.alvarix.ui.checkout

import androidx.compose.runtime.MutableState

internal class AddTipCallback(
    private val addTip: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        addTip.value = it
    }
}
