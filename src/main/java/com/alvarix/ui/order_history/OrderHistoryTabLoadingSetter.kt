/*
 * A callback that copies each loading flag it receives into the held Compose state.
 */
package com.alvarix.ui.order_history

import androidx.compose.runtime.MutableState

internal class OrderHistoryTabLoadingSetter(
    private val isLoadingState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        isLoadingState.value = loading
    }
}
