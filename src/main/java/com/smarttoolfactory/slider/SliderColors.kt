package com.smarttoolfactory.slider

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Immutable

/**
 * Represents the colors of the particles of a Slider, under different
 * states.
 */
@Immutable
class SliderColors(
    val thumbColor: SliderBrushColor,
    val disabledThumbColor: SliderBrushColor,
    val activeTrackColor: SliderBrushColor,
    val disabledActiveTrackColor: SliderBrushColor,
    val inactiveTrackColor: SliderBrushColor,
    val disabledInactiveTrackColor: SliderBrushColor,
    val activeTickColor: SliderBrushColor,
    val inactiveTickColor: SliderBrushColor,
    val disabledActiveTickColor: SliderBrushColor,
    val disabledInactiveTickColor: SliderBrushColor
) {
    /**
     * Represents the brush used for the ticks, depending on [enabled] and [isActive].
     *
     * @param enabled whether the Slider is enabled or not
     * @param isActive whether the tick should take on the active color or not
     */
    @Composable
    internal fun tickColor(enabled: Boolean, isActive: Boolean): State<Brush> {
        // rememberUpdatedState keeps one State object across recompositions and updates its value,
        // so callers holding it always read the brush for the latest enabled and isActive.
        return rememberUpdatedState(
            when {
                // Enabled picks between the two enabled tick brushes; isActive then picks active
                // or inactive within that pair.
                enabled -> if (isActive) activeTickColor.current else inactiveTickColor.current
                else -> if (isActive) disabledActiveTickColor.current else disabledInactiveTickColor.current
            }
        )
    }

    /**
     * Represents the brush used for the Track, depending on [enabled] and [isActive].
     *
     * @param enabled whether the Slider is enabled or not
     * @param isActive whether the part of the track should take on the active color or not
     */
    @Composable
    internal fun trackColor(enabled: Boolean, isActive: Boolean): State<Brush> {
        return rememberUpdatedState(
            when {
                enabled -> if (isActive) activeTrackColor.current else inactiveTrackColor.current
                else -> if (isActive) disabledActiveTrackColor.current else disabledInactiveTrackColor.current
            }
        )
    }

    /**
     * Two instances count as equal only when they are of exactly the same class and these six
     * brush colors all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SliderColors

        if (thumbColor != other.thumbColor) return false
        if (disabledThumbColor != other.disabledThumbColor) return false
        if (activeTrackColor != other.activeTrackColor) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        if (disabledActiveTrackColor != other.disabledActiveTrackColor) return false
        if (disabledInactiveTrackColor != other.disabledInactiveTrackColor) return false

        return true
    }

    /**
     * This hash covers exactly the six fields equals compares, so equal instances always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = thumbColor.hashCode()
        result = 31 * result + disabledThumbColor.hashCode()
        result = 31 * result + activeTrackColor.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + disabledActiveTrackColor.hashCode()
        result = 31 * result + disabledInactiveTrackColor.hashCode()
        return result
    }
}
