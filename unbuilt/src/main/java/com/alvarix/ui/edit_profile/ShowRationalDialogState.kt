/*
 * Singleton factory: each invocation returns a fresh MutableState starting at false, and the
 * object itself holds no state.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

object ShowRationalDialogState :
    Lambda<MutableState<Boolean>>(0),
    Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
