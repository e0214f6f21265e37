/*
 * Fills a lazy list with order rows, filtered case-insensitively against the current search text.
 * The filtered list is rebuilt on each invocation, and the row content reads from that same list
 * by index. Selection changes made from a row are written back to the full order list.
 */
package com.alvarix.dialog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.toNonNullString

internal class OrderListContent(
    val orderList: SnapshotStateList<OrderHistory?>,
    val searchDelegate: MutableState<String>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Filter by restaurant name or order number when a search term is entered
        val data: List<OrderHistory?> =
            if (searchDelegate.value.isEmpty()) {
                orderList
            } else {
                val list =
                    ArrayList<OrderHistory?>()
                orderList.forEach {
                    if ((it?.restaurant?.restaurant_name).toNonNullString().contains(
                            searchDelegate.value,
                            ignoreCase = true,
                        ) ||
                        (it?.order_number).toNonNullString().contains(
                            searchDelegate.value,
                            ignoreCase = true,
                        )
                    ) {
                        list.add(it)
                    }
                }
                list
            }

        val rowContent = RecentOrderItemContent(data, orderList)
        // The item count and the content-type lookup both use data, so each index passed to
        // rowContent stays within its bounds.
        scope.items(
            data.size,
            contentType = ItemContentTypeAt(NullContentType, data),
            itemContent = { index -> rowContent(this, index) },
        )
    }
}
