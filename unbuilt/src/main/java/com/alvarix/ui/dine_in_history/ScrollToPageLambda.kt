package com.alvarix.ui.dine_in_history

import K.H_2
import nb.C_2
import nb.CoroutineScope

internal class ScrollToPageLambda(private val coroutineScope: CoroutineScope, private val pagerState: H_2) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // invoke is not suspend, so the scroll runs inside a block started from coroutineScope.
        C_2.y(coroutineScope) {
            scrollToPageIndex(pagerState, it)
        }
    }
}
