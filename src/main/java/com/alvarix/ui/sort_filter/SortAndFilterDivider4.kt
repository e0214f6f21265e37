/*
 * Draws the grey horizontal rule that separates sections in the sort and filter list.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.outline_grey

class SortAndFilterDivider4(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Applies 20dp side insets and an 8dp top gap to the caller's modifier, with a 1dp
        // outline_grey line.
        HorizontalDivider(
            modifier = modifier.padding(start = 20.dp, end = 20.dp, top = 8.dp),
            thickness = 1.dp,
            color = outline_grey,
        )
    }
}
