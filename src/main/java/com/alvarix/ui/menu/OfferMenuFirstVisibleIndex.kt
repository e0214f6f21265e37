/*
 * Reads the list's first visible item index, serving as a derivedStateOf calculation.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyListState

class OfferMenuFirstVisibleIndex(
    private val listState: LazyListState
) : Function0<Int> {
    override fun invoke(): Int =
        listState.firstVisibleItemIndex
}
