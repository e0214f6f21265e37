/*
 * Text-change callback that replaces the name state with each new value.
 */
package com.alvarix.ui.edit_profile

internal class EditProfileDialogNameChange(
    private val name: androidx.compose.runtime.MutableState<kotlin.String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        name.value = text
    }
}
