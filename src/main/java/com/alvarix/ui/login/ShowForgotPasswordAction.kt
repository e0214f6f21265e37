/*
 * Sets the shared forgot-password flag to true. Nothing here sets it back to false.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState

class ShowForgotPasswordAction(
    private val showForgotPassword: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showForgotPassword.value = true

    }
}
