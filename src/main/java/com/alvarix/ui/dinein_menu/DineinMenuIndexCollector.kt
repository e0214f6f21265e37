/*
 * Collects the visible list item and copies its key into menuIndex, which sets the category shown
 * as selected; a null item leaves the index unchanged.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class DineinMenuIndexCollector(
    private val menuIndex: MutableIntState,
) : FlowCollector<LazyListItemInfo?> {
    override suspend fun emit(value: LazyListItemInfo?) {
        (value?.key as Int?)?.let {
            menuIndex.intValue = it
        }
    }
}
