/*
 * Animates the pager back to page 0, launching in the given scope because animateScrollToPage
 * suspends and a click handler cannot.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToFirstPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) {
    operator fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }
}
