package com.alvarix.ui.sort_filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.Category

/**
 * Adds one lazy item holding a horizontal row of distance options.
 * The option at [selectedDistanceIndex] is shown as selected.
 */
fun LazyListScope.maxDistanceItem(
    modifier: Modifier,
    listOfDistance: SnapshotStateList<Category>,
    selectedDistanceIndex: MutableIntState,
    selectedDistance: MutableState<Category>,
) {
    item {
        LazyRow(
            modifier = modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 28.dp)
                .fillMaxWidth(1f)
        ) {
            // Selection is tracked by position, so reordering or removing options moves the
            // highlight to whatever now sits at that index.
            itemsIndexed(listOfDistance) { index, category ->
                MaxDistance(
                    itemViewState = category,
                    isSelected = index == selectedDistanceIndex.intValue,
                ) {
                    // Index and option change together; the index drives the highlight and is what
                    // the apply button reads.
                    selectedDistanceIndex.intValue = index
                    selectedDistance.value = category
                }
            }
        }
    }
}
