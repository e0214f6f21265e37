package com.alvarix.ui.booking_history

import com.alvarix.model.Restaurant

// No-op handler for booking list restaurant events.
object BookingListCallback : (Restaurant, Boolean) -> Unit {

    /**
     * Ignores both arguments, for places where a callback is required but nothing should happen.
     */
    override fun invoke(restaurant: Restaurant, value: Boolean) {
    }
}
