/*
 * Closes the coupon bottom sheet by animating its state to hidden in the given scope, and only
 * then clears its visibility flag.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class CouponSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showCouponSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            showCouponSheet.value = false
        }
    }
}
