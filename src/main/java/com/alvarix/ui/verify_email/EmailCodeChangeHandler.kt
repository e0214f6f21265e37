/*
 * Handles each edit of the email code field: it stores the new text, and once the text is exactly
 * six characters long it starts verification through executeVerifyOtp on the "email" channel, so
 * no button press is needed.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.utils.MyPreferences

class EmailCodeChangeHandler(
    private val verificationCodeEmail: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val myPreferences: MyPreferences,
    private val callVerifyOtp: MutableState<Boolean>,
    private val verificationType: MutableIntState,
) : (String) -> Unit {
    override fun invoke(value: String) {
        verificationCodeEmail.value = value
        // Only a length of exactly 6 triggers verification; 5 or 7 characters just update the
        // field.
        if (verificationCodeEmail.value.length == 6) {
            executeVerifyOtp(
                baseViewModel,
                myPreferences,
                callVerifyOtp,
                verificationType,
                verificationCodeEmail.value,
                "email"
            )
        }
    }
}
