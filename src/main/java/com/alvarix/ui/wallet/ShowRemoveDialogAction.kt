/*
 * No-argument action that sets the shared MutableState flag to true, which recomposes any
 * composable that reads it.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.MutableState

internal class ShowRemoveDialogAction(private val showRemoveDialogDelegate: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showRemoveDialogDelegate.value = true
    }
}
