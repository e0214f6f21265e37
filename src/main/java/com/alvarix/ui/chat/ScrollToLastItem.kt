/*
 * Animates the list to the given index and suspends until the scroll animation finishes.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToLastItem(
    scrollState: LazyListState,
    lastIndex: Int
) {
    scrollState.animateScrollToItem(lastIndex)
}
