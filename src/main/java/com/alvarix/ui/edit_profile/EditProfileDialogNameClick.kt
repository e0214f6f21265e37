/*
 * Click handler for the name field: clears readName, requests focus for the name field, then hides
 * the soft keyboard if a controller exists.
 */
package com.alvarix.ui.edit_profile

internal class EditProfileDialogNameClick(
    private val namefocusRequester: androidx.compose.ui.focus.FocusRequester,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val readName: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : () -> Unit {
    override fun invoke() {
        readName.value = false
        namefocusRequester.requestFocus()
        keyboardController?.hide()
    }
}
