package com.alvarix.ui.home

import X.c2_2
import Z.Y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCuisineSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: c2_2,
    private val showCuisineSheetDelegate: Y_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // invokeOnCompletion runs on normal completion, failure or cancellation, so the flag is
        // always cleared.
        scope.launch {
            sheetState.c()
        }.invokeOnCompletion {
            showCuisineSheetDelegate.setShowCuisineSheet(false)
        }
    }

}
