package com.alvarix.ui.booking

import Z.Y_2
import android.content.Context

internal class TableBookingPage2ConfirmAction(
    private val fromPreview: Boolean,
    private val onTimeUpdate: (String, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val selectedDate: Y_2,
    private val selectedTime: Y_2,
    private val selectedCategory: Y_2,
    private val nextPage: Y_2
) : () -> Unit {
    /**
     * Does nothing unless isValid passes. From preview it sends the date and "Category | time",
     * e.g. "Lunch | 19:00", then dismisses; otherwise it only sets nextPage.
     */
    override fun invoke() {
        if (TableBookingPage2Kt.`TableBookingPage2$isValid`(context, selectedDate, selectedTime)) {
            if (fromPreview) {
                onTimeUpdate(
                    TableBookingPage2Kt.`TableBookingPage2$lambda$1`(selectedDate),
                    TableBookingPage2Kt.`TableBookingPage2$lambda$29`(selectedCategory) + " | " + TableBookingPage2Kt.`TableBookingPage2$lambda$16`(selectedTime)
                )
                onDismiss()
            } else {
                TableBookingPage2Kt.`TableBookingPage2$lambda$26`(nextPage, true)
            }
        }
    }
}
