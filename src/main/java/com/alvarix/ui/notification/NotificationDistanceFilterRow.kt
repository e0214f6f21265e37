/*
 * Fills the distance filter LazyRow with one item per entry in listOfFilters. Each item is drawn
 * by NotificationDistanceFilterItemsIndexedContent as a MaxDistance chip. Clicking a chip writes
 * the chosen index and its title into the shared states that the caller passed in.
 */
package com.alvarix.ui.notification

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alvarix.model.Category
import com.alvarix.ui.sort_filter.MaxDistance
import kotlin.jvm.internal.Lambda

internal class NotificationDistanceFilterRow(
    private val listOfFilters: SnapshotStateList<String>,
    private val selectedDistanceIndex: MutableIntState,
    private val selectedDistanceTitle: MutableState<String>,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(LazyRow: LazyListScope) {
        // The count is read when the row content runs, and an empty list adds no items. With a
        // null key, items are identified by position. Returning null for every contentType gives
        // all chips the same type.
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

// One filter chip; the selected index is compared per chip, so exactly one filter is highlighted.
internal fun NotificationDistanceFilterItemsIndexedContent(
    listOfFilters: SnapshotStateList<String>,
    selectedDistanceIndex: MutableIntState,
    selectedDistanceTitle: MutableState<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    MaxDistance(
        Category(title = listOfFilters[index]),
        Modifier,
        index == selectedDistanceIndex.intValue,
        true
    ) {
        // The index and title are written together so they stay in step. For example, tapping
        // index 2 of [a, b, c] sets 2 and "c".
        selectedDistanceIndex.intValue = index
        selectedDistanceTitle.value = listOfFilters[index]
    }
}
