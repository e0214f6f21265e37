package com.alvarix.ui.booking

import Z.V

internal class TableBookingPage2ProgressProvider(private val progress: V) : () -> Float {
    /**
     * Reads progress at each call, not once when this object is built.
     */
    override fun invoke(): Float = TableBookingPage2Kt.`TableBookingPage2$lambda$13`(progress)
}
