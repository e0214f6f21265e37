/*
 * Stores each new e-mail text into the shared state that the e-mail field reads back.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState

class EmailChangeAction(
    private val emailAddress: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        emailAddress.value = it
    }
}
