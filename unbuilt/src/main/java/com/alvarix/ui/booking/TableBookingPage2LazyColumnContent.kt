/*
 * Builds the content of the booking page 2 list. It wraps a TableBookingPage2ItemContent holding
 * the same modifier and state in h0.a_2 under key -1026888205.
 */
package com.alvarix.ui.booking

import H.x_2
import Z.V
import Z.Y_2
import h0.a_2
import m0.r_2

internal class TableBookingPage2LazyColumnContent(
    private val modifier: r_2,
    private val selectedCategory: Y_2,
    private val selectedTime: Y_2,
    private val progress: V,
    private val showLoader: Y_2,
    private val timeSlotModel: Y_2,
    private val bookingCloseReason: Y_2,
    private val categorizedTimes: Y_2
) : (x_2) -> Unit {
    override fun invoke(scope: x_2) {
        // x_2.b receives the scope, null, the wrapped content and 3.
        x_2.b(scope, null, a_2(-1026888205, TableBookingPage2ItemContent(modifier, selectedCategory, selectedTime, progress, showLoader, timeSlotModel, bookingCloseReason, categorizedTimes), true), 3)
    }
}
