/*
 * Suspends while it animates the list until the item at lastIndex sits at the top with no offset,
 * so it must be called from a coroutine.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToLastMessage(
    scrollState: LazyListState,
    lastIndex: Int
) {
    scrollState.animateScrollToItem(
        lastIndex,
        0
    )
}
