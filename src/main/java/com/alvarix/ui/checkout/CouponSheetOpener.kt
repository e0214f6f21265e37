/*
 * Lets a composable callback close the coupon sheet: the hide animation runs in the caller's
 * scope.
 */
package com.alvarix.ui.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the coupon sheet, then clears its visibility flag once hiding has finished.
@OptIn(ExperimentalMaterial3Api::class)
internal class CouponSheetOpener(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showCouponSheet: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // invokeOnCompletion fires even when the hide is cancelled, so the flag is still
            // cleared and the sheet is not left half-open.
            sheetState.hide()
        }.invokeOnCompletion(CouponSheetDismissHandler(showCouponSheet))
    }
}
