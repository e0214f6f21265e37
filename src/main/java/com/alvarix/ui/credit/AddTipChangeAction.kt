/*
 * Text-field callback that copies each edit straight into the shared addTip state.
 */
package com.alvarix.ui.credit

import androidx.compose.runtime.MutableState

class AddTipChangeAction(private val addTip: MutableState<String>):
    (String)->Unit {
    override fun invoke(it: String) {
        addTip.value = it
    }
}
