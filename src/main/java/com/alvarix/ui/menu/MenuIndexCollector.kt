/*
 * Copies the key of each emitted visible item into menuIndexState. A null item leaves the state
 * unchanged, and a key that is not an Int throws ClassCastException.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

private class MenuIndexCollector(
    private val menuIndexState: MutableIntState
) : FlowCollector<LazyListItemInfo?> {
    override suspend fun emit(visibleItem: LazyListItemInfo?) {
        (visibleItem?.key as Int?)?.let { key ->
            menuIndexState.intValue = key
        }
    }
}
