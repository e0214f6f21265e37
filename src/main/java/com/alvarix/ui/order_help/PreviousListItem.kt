/*
 * Wraps a single previous-order entry in a lazy list item with 24 dp vertical padding, reusing
 * PreviousList from the order history screen.
 */
package com.alvarix.ui.order_help

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.OrderHistory
import com.alvarix.ui.order_history.PreviousList

internal class PreviousListItem(
    private val modifier: Modifier,
    private val data: OrderHistory?,
) {
    @Composable
    public fun invoke(
        any: LazyItemScope,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.padding(vertical = 24.dp)
        ) {

            // A null order is replaced by a default OrderHistory; taps reach
            // OrderHistoryIndexCallback, which ignores them.
            PreviousList(
                orderHistory = data ?: OrderHistory(),
                navController = null,
                onItemClick = OrderHistoryIndexCallback,
            )
        }
    }
}
