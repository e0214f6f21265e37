/*
 * Opens a Material 3 bottom sheet.
 */
package com.alvarix.ui.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bottom sheet held by [sheetState].
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShowSheetAction(private val sheetState: SheetState) {
    /**
     * This must run in a coroutine, because show() suspends until the sheet's open animation ends.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
