package com.alvarix.ui.booking

// Default no-op callback.
internal class TableBookingPage2EmptyAction : () -> Unit {
    /**
     * Ignores every call, so it fits wherever a callback has nothing to do.
     */
    override fun invoke() {
    }
}
