/*
 * Returns the first visible list item with an Int key whose offset is at least offset's value and
 * below 301. For example, with offset 0, items at -40 and 120 give the one at 120; if no item
 * matches, the result is null.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

class DineinVisibleMenuIndex(
    private val listState: LazyListState,
    private val offset: MutableIntState,
) {
    operator fun invoke(): LazyListItemInfo? = listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
        item.key is Int && (offset.intValue <= item.offset && item.offset < 301)
    }
}
