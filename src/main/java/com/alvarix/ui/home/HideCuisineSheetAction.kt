/*
 * Animates the bottom sheet closed in the given scope, then clears the visibility flag.
 */
package com.alvarix.ui.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class HideCuisineSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showCuisineSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Completion handlers also run on cancellation, so the flag is cleared even if the hide
        // animation is interrupted.
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { showCuisineSheetState.value = false }
    }
}
