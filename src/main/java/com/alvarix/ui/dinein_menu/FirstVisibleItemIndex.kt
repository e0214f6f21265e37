/*
 * Function object that reads the list's current first visible item index each time it is invoked,
 * rather than once when it is created.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.LazyListState

private class FirstVisibleItemIndex(
    private val listState: LazyListState
) : Function0<Int> {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
