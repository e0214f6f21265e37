/*
 * On submit, it flags an error when the email is empty. Otherwise it raises the API flag, then has
 * the view model request a reset for the trimmed address.
 */
package com.alvarix.ui.forget_password

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel

internal class ForgotPasswordSubmitAction(private val baseViewModel: BaseViewModel, private val emailAddress: MutableState<String>, private val isError: MutableState<Boolean>, private val callForgotPasswordApi: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // This is recomputed on each submit, so an earlier error clears once text is entered.
        isError.value = emailAddress.value.isEmpty()
        if (isError.value.not()) {
            callForgotPasswordApi.value = true
            baseViewModel.callForgotPassword(
                emailAddress.value.trim()
            )
        }
    }
}
