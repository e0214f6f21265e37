package com.alvarix.ui.booking

// Default no-op date/time update callback.
internal class TableBookingPage2DateTimeHandler : (String, String) -> Unit {
    /**
     * Both date and time are dropped, so nothing is recorded or forwarded.
     */
    override fun invoke(date: String, time: String) {
    }
}
