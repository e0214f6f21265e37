/*
 * Suspends until the pager jumps, without animation, to the given page.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPageIndex(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
