/*
 * Writes each new text value into the shared house name state.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

internal class HouseNameChangeAction(
    private val houseName: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        houseName.value = it
    }
}
