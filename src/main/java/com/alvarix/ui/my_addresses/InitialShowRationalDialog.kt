/*
 * Each invocation builds its own Compose boolean state, initially false, never a shared one.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InitialShowRationalDialog : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
