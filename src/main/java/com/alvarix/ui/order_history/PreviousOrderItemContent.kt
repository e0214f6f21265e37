/*
 * Draws the order-history row at a given index of the paged list by handing that entry to
 * PreviousList, together with the stored modifier, navigation controller and click callback.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.model.OrderHistory

private class PreviousOrderItemContent(
    private val historyFlow: LazyPagingItems<OrderHistory>,
    private val modifier: Modifier,
    private val navController: NavController,
    private val onItemClick: (OrderHistory, String) -> Unit
) {
    @Composable
    operator fun invoke(it: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems yields null for a placeholder that has not loaded yet, and the
        // access can prompt more pages to load.
        val history = historyFlow[index]

        if (history != null) {
            PreviousList(
                modifier,
                history,
                navController,
                onItemClick
            )
        }
    }
}
