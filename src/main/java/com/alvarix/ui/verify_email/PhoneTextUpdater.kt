/*
 * Copies each edit of the phone field into the shared phoneText state.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState

class PhoneTextUpdater(
    private val phoneText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        phoneText.value = value
    }
}
