/*
 * Creates a new MutableState that starts at false, a fresh instance each time it is invoked.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsCurrentLocationState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
