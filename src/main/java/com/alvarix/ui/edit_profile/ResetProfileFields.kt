/*
 * Reverts the profile form to the stored account, refilling phone and email from the logged-in
 * user and hiding phone verification.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

class ResetProfileFields(private val preferences: MyPreferences, private val userModel: MutableState<User?>, private val phoneNumber: MutableState<String>, private val emailAddress: MutableState<String>, private val showVerifyPhone: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // This must run first because the next two lines read the refreshed userModel, and the
        // email field is filled from username.
        userModel.value = preferences.getLoggedInUser()
        phoneNumber.value = userModel.value?.phone_number.toNonNullString()
        emailAddress.value = userModel.value?.username.toNonNullString()
        showVerifyPhone.value = false
    }
}
