/*
 * Holds the label position choice, a helper that builds SliderColors from three brush colours, and
 * SliderWithLabel, which fixes most of SliderLayout's parameters and reports only the value.
 */
package com.smarttoolfactory.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

enum class LabelPosition { Top, Bottom }

object MaterialSliderDefaults {
    fun materialColors(
        thumbColor: SliderBrushColor,
        activeTrackColor: SliderBrushColor,
        inactiveTrackColor: SliderBrushColor
    ): SliderColors {
        // The disabled form keeps the same colour at 38% alpha.
        fun SliderBrushColor.disabled() = SliderBrushColor(color.copy(alpha = 0.38f))
        // The last four arguments reuse the inactive and active track colours and their disabled
        // forms.
        return SliderColors(
            thumbColor, thumbColor.disabled(),
            activeTrackColor, activeTrackColor.disabled(),
            inactiveTrackColor, inactiveTrackColor.disabled(),
            inactiveTrackColor, activeTrackColor, inactiveTrackColor.disabled(), activeTrackColor.disabled()
        )
    }
}

/** Slider whose [label] follows the thumb above it. */
@Composable
fun SliderWithLabel(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    colors: SliderColors,
    label: @Composable () -> Unit,
) {
    // Always enabled and interactive, with no finish callback. RTL is read from the current layout
    // direction, and the label is placed at LabelPosition.Top.
    SliderLayout(
        value, onValueChange, Modifier, true, valueRange, steps, null, 20.dp, 4.dp, colors,
        remember { MutableInteractionSource() }, true, LocalLayoutDirection.current == LayoutDirection.Rtl,
        LabelPosition.Top, 0.dp, label
    )
}
