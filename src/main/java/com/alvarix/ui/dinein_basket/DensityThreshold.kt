/*
 * Converts a fixed 100 dp distance into pixels for the given screen density.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class DensityThreshold(private val density: Density) : () -> Float {
    override fun invoke(): Float {
        return with(density) { 100.dp.toPx() }
    }
}
