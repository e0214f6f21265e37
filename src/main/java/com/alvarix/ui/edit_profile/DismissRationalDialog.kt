/*
 * Hides the rational dialog by setting the shared showRationalDialog flag to false when invoked.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState

class DismissRationalDialog(private val showRationalDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showRationalDialog.value = false
    }
}
