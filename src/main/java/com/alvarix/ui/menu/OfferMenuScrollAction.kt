/*
 * Handles a tab click: it stores the clicked category index in shared state, then animates the
 * list to the same index in a coroutine.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
internal class OfferMenuScrollAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val menuIndexDelegate: MutableIntState,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // The index is set before the launch, so the tab highlight changes at once instead of
        // waiting for the scroll to finish.
        menuIndexDelegate.intValue = index
        scope.launch {
            offerMenuScrollToIndex(listState, index)
        }
    }
}
