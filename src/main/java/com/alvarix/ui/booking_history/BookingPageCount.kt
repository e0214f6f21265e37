package com.alvarix.ui.booking_history

import androidx.compose.foundation.ExperimentalFoundationApi

// Number of pager pages: active and completed bookings
@OptIn(ExperimentalFoundationApi::class)
private object BookingPageCount : (() -> Int) {
    /**
     * Two pages. This must agree with the page-to-flow choice in BookingListContent and with the
     * pager scroll targets 0 and 1.
     */
    override fun invoke(): Int = 2
}
