/*
 * Shows the cuisine dialog by setting its shared visibility flag to true when invoked.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class OpenCuisineDialogAction(
    private val selectCuisineDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectCuisineDialog.value = true
    }
}
