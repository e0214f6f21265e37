/*
 * Suspends while the lazy list animates to the item whose position equals the given index.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api

@ExperimentalMaterial3Api
internal suspend fun offerMenuScrollToIndex(listState: LazyListState, index: Int) {
    listState.animateScrollToItem(index = index)
}
