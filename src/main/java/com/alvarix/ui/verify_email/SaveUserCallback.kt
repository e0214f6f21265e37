/*
 * Saves a non-null user to preferences and raises the send-OTP flag, then clears the
 * update-phone-number flag.
 */
package com.alvarix.ui.verify_email

import androidx.compose.runtime.MutableState
import com.alvarix.model.User
import com.alvarix.utils.MyPreferences

class SaveUserCallback(
    private val myPreferences: MyPreferences,
    private val sendOtpDelegate: MutableState<Boolean>,
    private val updatePhoneNumberDelegate: MutableState<Boolean>
) : (User?) -> Unit {

    override fun invoke(user: User?) {
        if (user != null) {
            myPreferences.saveLoggedInUser(user)
            sendOtpDelegate.value = true
        }
        // This also runs for a null user, so the update flag is reset in every case.
        updatePhoneNumberDelegate.value = false
    }
}
