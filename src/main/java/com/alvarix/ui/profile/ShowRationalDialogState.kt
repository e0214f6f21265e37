/*
 * Singleton factory: every call makes a new false-valued state, so callers must remember the
 * result to keep it across recompositions.
 */
package com.alvarix.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// --- Helper lambda classes ---
internal object ShowRationalDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
