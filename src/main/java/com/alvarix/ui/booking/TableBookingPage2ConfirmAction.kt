/*
 * Confirm handler for booking page 2. It acts only when isValid accepts the context, date and
 * time. From a preview it reports the choice through onTimeUpdate and then calls onDismiss;
 * otherwise it sets nextPage to true.
 */
package com.alvarix.ui.booking

import android.content.Context
import androidx.compose.runtime.MutableState

internal class TableBookingPage2ConfirmAction(
    private val fromPreview: Boolean,
    private val onTimeUpdate: (String, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val selectedDate: MutableState<String>,
    private val selectedTime: MutableState<String>,
    private val selectedCategory: MutableState<String?>,
    private val nextPage: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When isValid returns false, invoke changes no state and calls no callback.
        if (isValid(context, selectedDate, selectedTime)) {
            if (fromPreview) {
                // Example: date 2024-05-10, category Lunch and time 12:30 send the date and "Lunch
                // | 12:30".
                onTimeUpdate(
                    selectedDate.value,
                    selectedCategory.value + " | " + selectedTime.value
                )
                onDismiss()
            } else {
                nextPage.value = true
            }
        }
    }
}
