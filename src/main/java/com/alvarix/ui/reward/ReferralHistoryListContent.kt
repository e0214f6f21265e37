/*
 * Emits one ReferralHistoryRow per entry of the observed snapshot state list into a lazy list.
 */
package com.alvarix.ui.reward

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.ReferredList

class ReferralHistoryListContent(private val list: SnapshotStateList<ReferredList>) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Items are keyed by id, and Compose rejects duplicate keys, so ids must be unique.
        lazyListScope.items(count = list
            .size, key = { list[it].id }, contentType = { null }, itemContent = { index ->
            ReferralHistoryRow(
                item = list[index],
            )
        })
    }
}
