/*
 * Sets the shared showDialog flag to true and never resets it.
 */
package com.alvarix.ui.credit

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val showDialog: MutableState<Boolean>) : ()->Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
