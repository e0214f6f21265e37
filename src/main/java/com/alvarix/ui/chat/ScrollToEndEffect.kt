/*
 * Animates the chat list toward index messageList.size, one past the last item's index, with zero
 * offset; it suspends, so it needs a coroutine.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import com.alvarix.model.Message
import androidx.compose.runtime.snapshots.SnapshotStateList

class ScrollToEndEffect(
    private val scrollState: LazyListState,
    private val messageList: SnapshotStateList<Message>
) {
    suspend fun run() {
        scrollState.animateScrollToItem(messageList.size, 0)
    }
}
