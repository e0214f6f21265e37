package com.alvarix.ui.dine_in_history

import K.H_2

/**
 * Suspending, so it must be called from a coroutine; the index passes through unchanged.
 */
internal suspend fun scrollToPageIndex(pagerState: H_2, index: Int) {
    pagerState.b(index)
}
