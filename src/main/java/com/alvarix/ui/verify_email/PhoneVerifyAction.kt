/*
 * Handles the phone verify button and adds guards to the PhoneCodeChangeHandler logic: it does
 * nothing once the phone is verified, shows a toast for codes that are not six characters, and on
 * MobilePageType pages sets the error state when the number differs from the logged-in user's
 * number. A matching number, or any other page type, goes on to executeVerifyOtp with the "phone"
 * channel.
 */
package com.alvarix.ui.verify_email

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import com.alvarix.utils.MobilePageType

class PhoneVerifyAction(
    private val pageType: Int,
    private val myPreferences: MyPreferences,
    private val context: Context,
    private val isVerifiedPhone: MutableState<Boolean>,
    private val verificationCode: MutableState<String>,
    private val phoneText: MutableState<String>,
    private val showError: MutableState<Boolean>,
    private val clickEnabled: MutableState<Boolean>,
    private val callVerifyOtp: MutableState<Boolean>,
    private val baseViewModel: BaseViewModel,
    private val verificationType: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (!isVerifiedPhone.value) {
            if (verificationCode.value.length == 6) {
                if (pageType == MobilePageType) {
                    // The comparison ignores case, and a null stored number never matches.
                    if (!phoneText.value.equals(
                            myPreferences.getLoggedInUser()?.phone_number,
                            ignoreCase = true
                        )
                    ) {
                        showError.value = true
                        clickEnabled.value = true
                        // Reset to false before returning, matching the error path in
                        // PhoneCodeChangeHandler.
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
            } else {
                context.showCustomToast("Please enter verification code")
            }
        }
    }
}
