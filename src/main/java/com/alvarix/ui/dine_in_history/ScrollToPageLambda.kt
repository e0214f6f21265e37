/*
 * Turns a page index into a pager jump by launching the suspending scroll in the given coroutine
 * scope.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageLambda(private val coroutineScope: CoroutineScope, private val pagerState: PagerState) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // invoke returns at once, and the scroll runs later inside coroutineScope.
        coroutineScope.launch {
            scrollToPageIndex(pagerState, it)
        }
    }
}
