/*
 * Serves as the sheet callback: a true result shows the restaurant sheet, and false raises the
 * add-to-cart flag instead.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState

class RestaurantMenuPageSheetCallback(
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            showRestaurantSheet.value = isConfirmed
        } else {
            addToCart.value = true
        }

    }
}
