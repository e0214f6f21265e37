/*
 * Shows the shared message dialog by setting its visibility flag, title and message together, so
 * every composable reading those states picks up the new dialog.
 */
package com.alvarix.ui.coupon

import androidx.compose.runtime.MutableState

internal class MessageDialogHandler(
    private val showDialog: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val message: MutableState<String>
) : (String, String) -> Unit {
    override fun invoke(t: String, msg: String) {
        showDialog.value = true
        title.value = t
        message.value = msg
    }
}
