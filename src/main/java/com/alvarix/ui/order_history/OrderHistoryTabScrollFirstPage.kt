/*
 * Animates the pager to its first page, index 0, suspending until the scroll finishes.
 */
package com.alvarix.ui.order_history

import androidx.compose.foundation.pager.PagerState

suspend fun orderHistoryTabScrollFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
