/*
 * Stores each edited name text in the shared name state, replacing the earlier value.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState

class NameChangeHandler(private val name: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(text: String) {
        name.value = text
    }
}
