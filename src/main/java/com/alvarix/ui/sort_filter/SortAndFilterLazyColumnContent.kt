package com.alvarix.ui.sort_filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.Category

/**
 * Content of the sort and filter list: every section is its own lazy item,
 * followed by the row of distance options.
 */
fun LazyListScope.sortAndFilterLazyColumnContent(
    modifier: Modifier,
    sections: List<@Composable LazyItemScope.() -> Unit>,
    listOfDistance: SnapshotStateList<Category>,
    selectedDistanceIndex: MutableIntState,
    selectedDistance: MutableState<Category>,
) {
    // Each section becomes its own lazy item, in list order, so sections are composed and recycled
    // one by one.
    sections.forEach { section ->
        item(content = section)
    }
    // The distance row always comes last, after every section.
    maxDistanceItem(modifier, listOfDistance, selectedDistanceIndex, selectedDistance)
}
