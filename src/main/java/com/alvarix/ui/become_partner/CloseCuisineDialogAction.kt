/*
 * Hides the cuisine dialog by setting its shared visibility flag to false when invoked.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class CloseCuisineDialogAction(
    private val selectCuisineDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectCuisineDialog.value = false
    }
}
