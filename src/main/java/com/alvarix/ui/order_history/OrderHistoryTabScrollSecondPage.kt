/*
 * Animates the pager to its second page, index 1, suspending until the scroll finishes.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.pager.PagerState

suspend fun orderHistoryTabScrollSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
