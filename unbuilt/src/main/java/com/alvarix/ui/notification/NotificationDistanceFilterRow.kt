package com.alvarix.ui.notification

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda

internal class NotificationDistanceFilterRow(
    private val listOfFilters: SnapshotStateList<String>,
    private val selectedDistanceIndex: MutableIntState,
    private val selectedDistanceTitle: MutableState<String>,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(LazyRow: LazyListScope) {
        // One item per filter string. A null key makes Compose identify items by position, and a
        // null content type puts every item in a single reuse pool.
        LazyRow.items(
            count = listOfFilters.size,
            key = null,
            contentType = { _: Int -> null },
            itemContent = NotificationDistanceFilterItemsIndexedContent(
                listOfFilters,
                selectedDistanceIndex,
                selectedDistanceTitle)
        )
    }
}
