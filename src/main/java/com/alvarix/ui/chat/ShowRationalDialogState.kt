/*
 * Provides two factories, a public lambda value and a private object, and each call to either one
 * creates a new Boolean state that starts at false.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val chatScreenRationaleState : () -> MutableState<Boolean> = {
    mutableStateOf(false)
}

private object ShowRationalDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
