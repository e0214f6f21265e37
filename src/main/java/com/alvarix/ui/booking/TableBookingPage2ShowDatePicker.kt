/*
 * Callback that calls show on the given DatePickerDialog whenever invoked.
 */
package com.alvarix.ui.booking

import android.app.DatePickerDialog

internal class TableBookingPage2ShowDatePicker(private val dialog: DatePickerDialog) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
