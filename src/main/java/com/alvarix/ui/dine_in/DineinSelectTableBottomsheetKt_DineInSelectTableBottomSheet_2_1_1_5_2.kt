/*
 * Sends StateEvent.AddGuest to viewModel.onEvent on every invocation, with no checks or state of
 * its own.
 */
package com.alvarix.ui.dine_in

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_5_2(
    private val viewModel: DienInViewModel
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(StateEvent.AddGuest)
    }
}
