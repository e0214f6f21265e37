/*
 * Maps a boolean choice to state: true opens the restaurant sheet, false sets addToCart, and
 * neither branch ever resets a state to false.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import kotlin.Unit

class ShowRestaurantSheetCallback(
    private val showRestaurantSheetState: MutableState<Boolean>,
    private val addToCartState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(showSheet: Boolean) {
        if (showSheet) {
            showRestaurantSheetState.value = showSheet
        } else {
            addToCartState.value = true
        }
    }
}
