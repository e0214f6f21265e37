/*
 * Factory that returns a fresh, false-initialized state on every call, so callers never share one
 * instance.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowRationalDialogState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
