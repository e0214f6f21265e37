/*
 * Routes a Boolean result: true opens the restaurant sheet, false sets the add-to-cart flag.
 * Neither flag is set back to false here.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SearchScreenToggleCallback(
    private val showRestaurantSheet: MutableState<Boolean>,
    private val addToCart: MutableState<Boolean>,
) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(toggle: Boolean) {
        if (toggle) {
            showRestaurantSheet.value = toggle
        } else {
            addToCart.value = true
        }
    }
}
