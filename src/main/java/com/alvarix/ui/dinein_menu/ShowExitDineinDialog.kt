/*
 * Callback that only raises the shared exit flag; nothing in this code sets it back to false.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.MutableState

// Handler class for exitDineinDialog.value = true
private class ShowExitDineinDialog(
    private val exitDineinDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        exitDineinDialog.value = true
    }
}
