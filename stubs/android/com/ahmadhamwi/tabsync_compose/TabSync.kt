// Stand-in for the TabSync Compose library (com.ahmadhamwi.tabsync_compose), which no registry here
// serves: the state that lazyListTabSyncs returns and the visible-item lookup it uses.
package com.ahmadhamwi.tabsync_compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class TabSyncState(
    val selectedTabIndex: Int,
    val lazyListState: LazyListState,
    val coroutineScope: CoroutineScope,
    val syncedIndices: List<Int>,
    val smoothScroll: Boolean,
)

fun LazyListState.findFullyVisibleItemIndex(reversed: Boolean): Int {
    val items = layoutInfo.visibleItemsInfo.let { if (reversed) it.reversed() else it }
    return items.firstOrNull {
        it.offset >= layoutInfo.viewportStartOffset && it.offset + it.size <= layoutInfo.viewportEndOffset
    }?.index ?: -1
}
