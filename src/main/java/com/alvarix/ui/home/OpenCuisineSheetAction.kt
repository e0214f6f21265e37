/*
 * Shows the cuisine sheet by setting the flag the other sheet actions clear.
 */
package com.alvarix.ui.home

import androidx.compose.runtime.MutableState

class OpenCuisineSheetAction(
    private val showCuisineSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCuisineSheetState.value = true
    }
}
