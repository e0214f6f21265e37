/*
 * Writes each new password text into the shared state that the password field reads.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState

class PasswordChangeAction(
    private val password: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        password.value = it

    }
}
