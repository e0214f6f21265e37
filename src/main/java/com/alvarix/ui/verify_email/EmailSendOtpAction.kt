/*
 * Handles the email send-code button while clicks are enabled: an empty address sets isEmailError,
 * and any other address raises sendEmailOtp.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState

class EmailSendOtpAction(
    private val clickEnabledEmail: MutableState<Boolean>,
    private val emailText: MutableState<String>,
    private val isEmailError: MutableState<Boolean>,
    private val sendEmailOtp: MutableState<Boolean>,
    private val verificationCode: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (clickEnabledEmail.value) {
            isEmailError.value = emailText.value.isEmpty()
            if (!isEmailError.value) {
                sendEmailOtp.value = true
            }
            // The code is cleared on every enabled click, even when the address was empty.
            verificationCode.value = ""
        }
    }
}
