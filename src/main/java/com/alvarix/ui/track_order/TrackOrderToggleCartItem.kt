/*
 * Flips the shared Boolean on each call, so two calls restore it.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.MutableState

class TrackOrderToggleCartItem(val isShowCartItem: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isShowCartItem.value = !isShowCartItem.value
    }
}
