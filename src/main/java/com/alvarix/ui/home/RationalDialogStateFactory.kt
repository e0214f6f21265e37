package com.alvarix.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial value factory for the saveable `showRationalDialog` boolean.
 */
internal object RationalDialogStateFactory : () -> MutableState<Boolean> {
    /**
     * Each call returns new state, so every saveable slot starts hidden.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
