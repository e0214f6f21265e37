/*
 * Turns the current floatValue of progress into a no-argument getter function.
 */
package com.alvarix.ui.booking

import androidx.compose.runtime.MutableFloatState

internal class TableBookingPage2ProgressProvider(private val progress: MutableFloatState) : () -> Float {
    override fun invoke(): Float = progress.floatValue
}
