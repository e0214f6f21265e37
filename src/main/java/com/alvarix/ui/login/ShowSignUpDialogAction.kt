/*
 * Sets the shared sign-up dialog flag to true on each call and never clears it.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.MutableState

class ShowSignUpDialogAction(
    private val showSignUpDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSignUpDialog.value = true

    }
}
