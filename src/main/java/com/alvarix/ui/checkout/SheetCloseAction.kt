package com.alvarix.ui.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

// Hides the voucher bottom sheet.
@OptIn(ExperimentalMaterial3Api::class)
class SheetCloseAction(val sheetState : SheetState) {
    suspend operator fun invoke() {
        // Suspends until sheetState.hide() returns, so this must be called from a coroutine.
        sheetState.hide()
    }
}
