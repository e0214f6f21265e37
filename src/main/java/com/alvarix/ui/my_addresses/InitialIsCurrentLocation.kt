/*
 * Each invocation returns a separate Compose boolean state initialised to false.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InitialIsCurrentLocation : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
