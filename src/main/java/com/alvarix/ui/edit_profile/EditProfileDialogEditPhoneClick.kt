/*
 * Click handler that clears readPhone, then moves focus to the mobile field, then hides the soft
 * keyboard when a controller is present.
 */
package com.alvarix.ui.edit_profile

internal class EditProfileDialogEditPhoneClick(
    private val mobileFocusRequester: androidx.compose.ui.focus.FocusRequester,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val readPhone: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : () -> Unit {
    override fun invoke() {
        readPhone.value = false
        mobileFocusRequester.requestFocus()
        keyboardController?.hide()
    }
}
