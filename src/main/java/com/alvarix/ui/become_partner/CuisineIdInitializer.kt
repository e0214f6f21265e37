/*
 * Creates a fresh observable string state, starting empty, on every invocation.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CuisineIdInitializer: Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
