/*
 * Adds one TableList row to the lazy list for each entry of uiState.tableList. Each table a row
 * reports as clicked goes to viewModel.onEvent as StateEvent.OnTableChange.
 */
package com.alvarix.ui.dine_in

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_2(
    private val uiState: DienInState,
    private val viewModel: DienInViewModel
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val tableList = uiState.tableList
        // Keying by table.id ties each row's state to its table rather than to its position. Ids
        // must be unique within tableList, because the lazy list throws on duplicate keys.
        lazyListScope.itemsIndexed(
            tableList,
            key = { _, table ->
                table.id
            }) { _, model ->
            TableList(
                itemViewState = model,
                onItemClick = { tableModel ->
                    viewModel.onEvent(StateEvent.OnTableChange(tableModel))
                }
            )
        }
    }

}
