/*
 * Handles the email verify button: it does nothing once the email is verified, sends a
 * six-character code to executeVerifyOtp on the "email" channel, and shows a toast for any other
 * length.
 */
package com.alvarix.ui.verify_email

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast

class EmailVerifyAction(
    private val context: Context,
    private val isVerifiedEmail: MutableState<Boolean>,
    private val verificationCodeEmail: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val myPreferences: MyPreferences,
    private val callVerifyOtp: MutableState<Boolean>,
    private val verificationType: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (!isVerifiedEmail.value) {
            // Uses the same six-character rule as EmailCodeChangeHandler, so typing the code and
            // pressing verify make the same call.
            if (verificationCodeEmail.value.length == 6) {
                executeVerifyOtp(
                    baseViewModel,
                    myPreferences,
                    callVerifyOtp,
                    verificationType,
                    verificationCodeEmail.value,
                    "email"
                )
            } else {
                // This covers empty and partial codes, for example a four-digit code.
                context.showCustomToast("Please enter verification code")
            }
        }
    }
}
