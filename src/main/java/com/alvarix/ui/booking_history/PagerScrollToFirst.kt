/*
 * Suspend block that animates the given pager to page 0, the first tab. It must run in a
 * coroutine, because animateScrollToPage suspends until the scroll ends.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
private class PagerScrollToFirst(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(0)
    }
}
