/*
 * Hides the image picker dialog by setting the shared showImagePickerDialog flag to false.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState

class DismissImagePickerDialog(private val showImagePickerDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showImagePickerDialog.value = false
    }
}
