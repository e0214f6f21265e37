/*
 * Text-change callback that writes each new value into the shared phone-number state.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState

internal class PhoneNumberChangeHandler(
    private val phoneNumber: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        phoneNumber.value = it
    }

}
