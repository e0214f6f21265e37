/*
 * Writes each new text value into the shared address line state, replacing the previous one.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState

internal class AddressLineChangeAction(
    private val addressLine: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        addressLine.value = it
    }
}
