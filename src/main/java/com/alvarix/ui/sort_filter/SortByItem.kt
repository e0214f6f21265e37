/*
 * Renders the sort options and keeps three shared holders in step: the selected row index, the
 * chosen Filter, and its filter code in an IntRef. The code can be read outside composition.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.Filter
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.FILTER_CLEAR
import kotlin.jvm.internal.Ref

/**
 * "Sort by" section of [SortAndFilter]: header + one row per sort option.
 * Tapping a row selects it (index / filter) or clears it if already selected.
 */
class SortByItem(
    private val listOfSortItems: SnapshotStateList<Filter>,
    private val selectedFilterIndex: MutableIntState,
    private val currentFilter: Ref.IntRef,
    private val selectedFilter: MutableState<Filter>,
) {
    /**
     * The scope parameter is accepted but not read. The header and rows are emitted straight into
     * the calling item.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CommonTextViewSize16(
            Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            stringResource(R.string.sort_by),
            fontFamily = GilroyMediumBoldFont,
        )

        // isSelected is decided by position alone, while the toggle test compares filter codes.
        // Both work only because the index and the filter are always updated together below.
        listOfSortItems.forEachIndexed { index, filter ->
            FilterList(
                itemViewState = filter,
                isSelected = index == selectedFilterIndex.intValue,
                onItemClick = { clickedFilter ->
                    if (clickedFilter.filter == selectedFilter.value.filter) {
                        // With row 2 selected, tapping row 2 again sets the index to -1, the code
                        // to FILTER_CLEAR and the filter to an empty Filter().
                        selectedFilterIndex.intValue = -1
                        currentFilter.element = FILTER_CLEAR
                        selectedFilter.value = Filter()
                    } else {
                        // Tapping row 0 while another row is selected moves the index to 0 and
                        // stores that row's filter code and object.
                        selectedFilterIndex.intValue = index
                        // The IntRef is a plain holder rather than Compose state, so this write
                        // triggers no recomposition. Only the two state writes do.
                        currentFilter.element = clickedFilter.filter
                        selectedFilter.value = clickedFilter
                    }
                },
            )
        }
    }
}
