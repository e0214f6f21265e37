/*
 * Checks the table choice before the picker is left. isTableList is set to false only when
 * uiState.tableList holds an entry with isSelected true. Otherwise the toast "Please select table"
 * is shown.
 */
package com.alvarix.ui.dine_in

import androidx.compose.runtime.MutableState
import android.content.Context
import com.alvarix.utils.showCustomToast
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_3_1(
    private val uiState: DienInState,
    private val context: Context,
    private val isTableList: MutableState<Boolean>
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        when {
            // An empty list and a list with no selected entry both end in the same toast, and in
            // neither case does isTableList change.
            uiState.tableList.isEmpty().not() -> {
                val isSelectedTable =
                    uiState.tableList.find { it.isSelected }

                // find returns the first selected entry, so one selected table is enough to pass,
                // however many others are selected.
                if (isSelectedTable == null) {
                    context.showCustomToast("Please select table")
                } else {
                    isTableList.value = false
                }
            }

            else -> {
                context.showCustomToast("Please select table")
            }
        }
    }
}
