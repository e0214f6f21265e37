/*
 * Factory where each call creates a new Boolean state that starts at false.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val chatToRestaurantScreenLambda : () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
