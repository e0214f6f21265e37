package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.isEmail

internal class SaveButtonValidator(
    private val name: MutableState<String>,
    private val phoneNumber: MutableState<String>,
    private val emailAddress: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val updateProfile: MutableState<Boolean>
) : () -> Unit {

    /**
     * Length counts every character, so a leading "+" or spaces count toward the 8..13 limit.
     */
    override fun invoke() {
        // An error unless a name, an 8 to 13 character phone number and a valid e-mail are given
        isError.value =
            name.value.isEmpty() || phoneNumber.value.isEmpty() ||
                    (phoneNumber.value.length !in 8..13 ||
                            (emailAddress.value.isEmpty()) || !emailAddress.value.isEmail())
        // The flag is only ever set here, never cleared; a failed check leaves an earlier request
        // as it was.
        if (!isError.value)
            updateProfile.value = true
    }

}
