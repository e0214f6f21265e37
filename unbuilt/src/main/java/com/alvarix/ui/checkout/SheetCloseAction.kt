package com.alvarix.ui.checkout

import X.c2_2

// Hides the voucher bottom sheet.
class SheetCloseAction(val sheetState : c2_2) {
    suspend operator fun invoke() {
        // Suspends until sheetState.c() returns, so this must be called from a coroutine.
        sheetState.c()
    }
}
