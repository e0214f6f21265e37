/*
 * Runs the e-mail login on a click. It checks that both fields are filled, starts the login call
 * through the view model with the stored FCM token, then raises a flag for the screen to react to.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences

class LoginAction(
    private val baseViewModel: BaseViewModel,
    private val myPreferences: MyPreferences,
    private val emailAddress: MutableState<String>,
    private val password: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val doLogin: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If either field is empty, the error flag is set and the call is skipped. A valid attempt
        // also clears an earlier error.
        isError.value = emailAddress.value.isEmpty() || password.value.isEmpty()
        if (!isError.value) {
            baseViewModel.loginApiCall(
                emailAddress.value,
                password.value,
                myPreferences.getUserFCMToken().toNonNullString()
            )
            // This flag is set only after the login call has been made, never on the error path.
            doLogin.value = true
        }
    }
}
