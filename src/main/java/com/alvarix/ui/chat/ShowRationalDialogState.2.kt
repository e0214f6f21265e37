package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowRationalDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call makes a new state starting false; nothing here remembers it.
        return mutableStateOf(false)
    }
}
