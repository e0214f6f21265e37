/*
 * Emits one Tab per category in the snapshot list, in list order. Each tab gets its own scroll
 * action built from the shared selected index, coroutine scope and list state, so its position in
 * the list is also the list item it scrolls to.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.MenuItem
import com.alvarix.ui.theme.mateBlack
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterial3Api
internal class OfferMenuTabItems(
    private val listOfCategory: SnapshotStateList<MenuItem>,
    private val menuIndexDelegate: MutableIntState,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the snapshot list and intValue here makes the tabs recompose when the categories
        // or the selection change; an empty list emits no tabs.
        listOfCategory.forEachIndexed { index, menuItem ->
            Tab(selected = index == menuIndexDelegate.intValue, onClick = OfferMenuScrollAction(index, scope, menuIndexDelegate, listState), text = OfferMenuTabTitle(menuItem), selectedContentColor = mateBlack, unselectedContentColor = mateBlack)
        }
    }
}
