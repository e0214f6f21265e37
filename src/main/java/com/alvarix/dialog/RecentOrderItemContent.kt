/*
 * Renders one lazy-list row: a null order draws nothing, and any other order draws a row whose
 * click toggles selection in the shared order list.
 */
package com.alvarix.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderHistory

internal class RecentOrderItemContent(
    val items: List<OrderHistory?>,
    val orderList: SnapshotStateList<OrderHistory?>,
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        item?.let {
            // Keyed on orderList, so the same click handler is kept across recompositions until
            // the list instance changes.
            val onSelect = remember(orderList) { ToggleOrderSelection(orderList) }
            RecentOrderRow(model = item, onClick = onSelect)
        }
    }
}
