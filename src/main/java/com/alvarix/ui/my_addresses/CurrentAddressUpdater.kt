/*
 * Sets the shown current-address text from whether device location is enabled: false gives a
 * not-enabled message, and true gives a searching message.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class CurrentAddressUpdater(
    private val `currentAddressDelegate`: MutableState<String>
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        this.`currentAddressDelegate`.value = if (!isEnabled) "Device location not enabled" else "Searching for location..."
    }
}
