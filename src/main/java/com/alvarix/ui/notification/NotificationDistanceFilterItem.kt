/*
 * Places the distance filter chips as one item of an outer lazy list. invoke lays out a horizontal
 * LazyRow whose items are added by NotificationDistanceFilterRow from the shared filter list and
 * selection states.
 */
package com.alvarix.ui.notification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.dp

internal class NotificationDistanceFilterItem(
    private val modifier: Modifier,
    private val listOfFilters: SnapshotStateList<String>,
    private val selectedDistanceIndex: MutableIntState,
    private val selectedDistanceTitle: MutableState<String>,
) : Lambda<Unit>(1), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(modifiers: LazyItemScope) {
        // The caller's modifier comes first, then 8dp vertical padding, then full width.
        LazyRow(modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(1f),
            content = remember(listOfFilters, selectedDistanceIndex, selectedDistanceTitle) {
                NotificationDistanceFilterRow(listOfFilters,
                selectedDistanceIndex,
                selectedDistanceTitle)
            },
        )
    }
}
