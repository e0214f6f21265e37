/*
 * Sets the shared MutableState isTableList back to true, so every composable that reads it
 * recomposes with the new value.
 */
package com.alvarix.ui.dine_in

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_6_1_1(
    private val isTableList: MutableState<Boolean>
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        isTableList.value = true
    }
}
