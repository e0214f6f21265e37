/*
 * Stores each new text-field value into the shared email state, so whatever reads it recomposes.
 */
package com.alvarix.ui.forget_password

import androidx.compose.runtime.MutableState

internal class EmailInputChangeHandler(private val emailAddress: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        emailAddress.value = it
    }
}
