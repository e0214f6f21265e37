/*
 * Closes the cuisine bottom sheet when invoked: a coroutine in the given scope animates the sheet
 * hidden, and once that job ends, even by cancellation, the shared visibility flag is cleared.
 */
package com.alvarix.ui.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class LaunchCuisineSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showCuisineSheetDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            showCuisineSheetDelegate.value = false
        }
    }

}
