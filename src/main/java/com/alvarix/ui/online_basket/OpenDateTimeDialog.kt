/*
 * Implements () -> Unit so a tap can set the shared flag that shows the date and time dialog.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState

internal class OpenDateTimeDialog(
    private val showDateTimeDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDateTimeDialog.value = true
    }
}
