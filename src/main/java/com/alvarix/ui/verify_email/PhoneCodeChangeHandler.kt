/*
 * Handles each edit of the phone code field: it stores the text, and at exactly six characters it
 * verifies the code through executeVerifyOtp on the "phone" channel. On MobilePageType pages, the
 * entered number must first match the logged-in user's number, ignoring case.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.MobilePageType

class PhoneCodeChangeHandler(
    private val pageType: Int,
    private val myPreferences: MyPreferences,
    private val verificationCode: MutableState<String>,
    private val phoneText: MutableState<String>,
    private val showError: MutableState<Boolean>,
    private val clickEnabled: MutableState<Boolean>,
    private val callVerifyOtp: MutableState<Boolean>,
    private val baseViewModel: BaseViewModel,
    private val verificationType: MutableIntState,
) : (String) -> Unit {
    override fun invoke(value: String) {
        verificationCode.value = value
        if (verificationCode.value.length == 6) {
            if (pageType == MobilePageType) {
                // A missing user or missing phone number compares unequal, so it also takes the
                // error path.
                if (!phoneText.value.equals(
                        myPreferences.getLoggedInUser()?.phone_number,
                        ignoreCase = true
                    )
                ) {
                    // Shows the error, re-enables sending and resets callVerifyOtp, then returns
                    // so no verification runs.
                    showError.value = true
                    clickEnabled.value = true
                    callVerifyOtp.value = false
                    return
                }
            }
            executeVerifyOtp(
                baseViewModel,
                myPreferences,
                callVerifyOtp,
                verificationType,
                verificationCode.value,
                "phone"
            )
        }
    }
}
