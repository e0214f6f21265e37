/*
 * Lays out the filter categories as wrapping chips and records the tapped category ids in a shared
 * snapshot list. The list is read by the caller when it applies the filter. Because arrayFilterId
 * is a SnapshotStateList, every add or remove is observable by Compose.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.Category
import com.alvarix.model.FilterHomeModel

class SortAndFilterFlowRowItem(
    private val modifier: Modifier,
    private val listOfFilters: SnapshotStateList<Category>,
    private val filterHomeModel: FilterHomeModel,
    private val arrayFilterId: SnapshotStateList<Int>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Items wrap to a new row after three, so seven categories produce rows of 3, 3 and 1.
        FlowRow(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            maxItemsInEachRow = 3
        ) {
            // Reading listOfFilters inside composition means an added or removed category
            // recomposes this row.
            listOfFilters.forEach { category ->
                val id = category.id
                // isSelected comes from filterHomeModel.filterListId, while a tap changes
                // arrayFilterId. The highlight therefore follows the model's list, not this one.
                FilterCategory(
                    itemViewState = category,
                    isSelected = filterHomeModel.filterListId.contains(id),
                    fixGrid = true,
                    onItemClick = {
                        // Toggle the category id in the selection
                        if (arrayFilterId.contains(id)) {
                            // With arrayFilterId [3, 5], tapping id 5 leaves [3] and tapping id 7
                            // gives [3, 7].
                            arrayFilterId.remove(id)
                        } else if (id != null) {
                            // A category with a null id is never added, so the list holds only
                            // non-null ids.
                            arrayFilterId.add(id)
                        }
                    }
                )
            }
        }
    }
}
