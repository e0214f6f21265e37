package com.alvarix.ui.dinein_basket

import X.c2_2
import Z.MutableState
import nb.CoroutineScope
import nb.launch

class CouponSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: c2_2,
    private val showCouponSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.c()
        }.invokeOnCompletion {
            // Cleared once the launched job completes, including when it is cancelled.
            showCouponSheet.value = false
        }
    }
}
