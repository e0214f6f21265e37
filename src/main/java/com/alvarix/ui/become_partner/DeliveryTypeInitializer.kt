/*
 * Creates a new observable string state holding an empty string on every invocation.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DeliveryTypeInitializer: Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
