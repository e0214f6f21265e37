package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ChatItemRowRationaleState : () -> MutableState<Boolean> {
    /**
     * Each call builds a new MutableState<Boolean> starting at false.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
