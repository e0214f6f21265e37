/*
 * Handles the phone send-code button while clicks are enabled: an empty number sets isError. On
 * MobilePageType pages, a number that differs from the logged-in user's number raises
 * updatePhoneNumber instead. Any other number raises sendOtp and clears the code.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.MobilePageType

class PhoneSendOtpAction(
    private val pageType: Int,
    private val myPreferences: MyPreferences,
    private val clickEnabled: MutableState<Boolean>,
    private val phoneText: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
    private val updatePhoneNumber: MutableState<Boolean>,
    private val sendOtp: MutableState<Boolean>,
    private val verificationCode: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (clickEnabled.value) {
            isError.value = phoneText.value.isEmpty()
            if (!isError.value) {
                if (pageType == MobilePageType) {
                    if (!phoneText.value.equals(myPreferences.getLoggedInUser()?.phone_number, ignoreCase = true)) {
                        // Unlike the verify paths, this path clears showError and returns before
                        // sendOtp, so the code field keeps its value.
                        showError.value = false
                        updatePhoneNumber.value = true
                        return
                    }
                }
                sendOtp.value = true
                verificationCode.value = ""
            }
        }
    }
}
