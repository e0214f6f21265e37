/*
 * Copies each edit of the email field into the shared emailText state.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState

class EmailTextUpdater(
    private val emailText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        emailText.value = value
    }
}
