/*
 * Maps a Boolean callback to one of two flags: true opens the restaurant sheet, false requests
 * add-to-cart.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

class OfferMenuSheetToggle(
    private val showRestaurantSheetState: MutableState<Boolean>,
    private val addToCartState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // Neither branch ever resets a flag to false; the other branch's state is left untouched.
        if (it) {
            showRestaurantSheetState.value = it
        } else {
            addToCartState.value = true
        }
    }
}
