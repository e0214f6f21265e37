/*
 * Animates the pager to page index 1, launching in the given scope because animateScrollToPage
 * suspends.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToSecondPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    operator fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(1)
        }
    }
}
