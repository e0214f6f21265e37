/*
 * Adds one FloorList row to the lazy list for each entry of uiState.florList. Clicking a row sends
 * StateEvent.OnFloorChange with that row's model to viewModel.onEvent.
 */
package com.alvarix.ui.dine_in

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class DineinSelectTableBottomsheetKt_DineInSelectTableBottomSheet_2_1_1_1(
    private val uiState: DienInState,
    private val viewModel: DienInViewModel
) : Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val florList = uiState.florList
        // No key is given, so Compose identifies rows by their position, and the index argument is
        // ignored.
        lazyListScope.itemsIndexed(florList) { _, model ->
            FloorList(
                itemViewState = model,
                onItemClick = {
                    viewModel.onEvent(StateEvent.OnFloorChange(model))
                }
            )
        }
    }

}
