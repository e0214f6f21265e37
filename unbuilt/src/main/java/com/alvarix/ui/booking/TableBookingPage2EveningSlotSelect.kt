package com.alvarix.ui.booking

import Z.Y_2

internal class TableBookingPage2EveningSlotSelect(
    private val selectedCategory: Y_2,
    private val selectedTime: Y_2
) : (String) -> Unit {
    /**
     * Sets the category to "Evening" before the time, moving the selection here.
     */
    override fun invoke(it: String) {
        TableBookingPage2Kt.`TableBookingPage2$lambda$30`(selectedCategory, "Evening")
        TableBookingPage2Kt.`TableBookingPage2$lambda$17`(selectedTime, it)
    }
}
