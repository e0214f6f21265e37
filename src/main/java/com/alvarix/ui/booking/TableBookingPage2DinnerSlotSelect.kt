/*
 * Selection callback for the Dinner row: stores Dinner as the category and the tapped time in
 * shared state.
 */
package com.alvarix.ui.booking

import androidx.compose.runtime.MutableState

internal class TableBookingPage2DinnerSlotSelect(
    private val selectedCategory: MutableState<String?>,
    private val selectedTime: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        selectedCategory.value = "Dinner"
        selectedTime.value = it
    }
}
