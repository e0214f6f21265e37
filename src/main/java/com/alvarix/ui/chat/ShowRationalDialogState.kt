package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call builds a new, separate state that starts false.
 */
val chatScreenLambda5 : () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
