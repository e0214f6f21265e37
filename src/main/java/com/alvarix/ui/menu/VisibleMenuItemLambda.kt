package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

private class VisibleMenuItemLambda(
    private val listState: LazyListState,
    private val offsetState: MutableIntState
) : () -> LazyListItemInfo? {
    /**
     * Items with non-Int keys never match, and offset 301 and above is excluded. Returns null when
     * no visible item qualifies.
     */
    override fun invoke(): LazyListItemInfo? {
        // First visible item keyed by an Int whose offset lies between the current offset and 300
        val firstVisibleItem = listState.layoutInfo.visibleItemsInfo
            .firstOrNull { item ->
                item.key is Int &&
                        offsetState.intValue <= item.offset &&
                        item.offset < 301
            }

        return firstVisibleItem
    }
}
