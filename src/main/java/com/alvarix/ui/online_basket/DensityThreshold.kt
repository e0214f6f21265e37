/*
 * Converts a fixed 100dp distance into pixels for the density it is given.
 */
package com.alvarix.ui.online_basket

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Returns 100.dp converted to pixels.
internal class DensityThreshold(private val density100ThresholdPx: Density) : Function0<Float> {
    /**
     * At a density of 2.0 this gives 200f.
     */
    override fun invoke(): Float = with(density100ThresholdPx) { 100.dp.toPx() }
}
