package com.smarttoolfactory.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Slider with a [label] that follows the thumb horizontally. The label is placed above the
 * slider when [labelPosition] is [LabelPosition.Top], below it otherwise, and is shifted
 * vertically by [labelOffset].
 *
 * @param value The slider's current value
 * @param onValueChange called with the new value when the slider reports a value change
 * @param modifier the [Modifier] to be applied to the slider
 * @param enabled controls the enabled state of the slider
 * @param valueRange range of values that this slider can take
 * @param steps the number of discrete steps of the slider
 * @param onValueChangeFinished called when value change has ended
 * @param colors [SliderColors] that will be used for this slider
 * @param interactionSource the [MutableInteractionSource] for this slider
 */
@Composable
fun SliderLayout(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChangeFinished: (() -> Unit)?,
    width: Dp,
    height: Dp,
    colors: SliderColors,
    interactionSource: MutableInteractionSource,
    interactive: Boolean,
    isRtl: Boolean,
    labelPosition: LabelPosition,
    labelOffset: Dp,
    label: @Composable () -> Unit,
) {
    BoxWithConstraints {
        // The thumb's initial x position is measured against this width.
        val maxWidthPx = constraints.maxWidth.toFloat()
        Column {
            val labelOffsetPx = with(LocalDensity.current) { labelOffset.toPx() }.toInt()
            // Initial thumb position: the value's fraction of the range, interpolated from 0 to maxWidthPx
            val thumbOffset = remember {
                val start = valueRange.start
                val span = valueRange.endInclusive - start
                // A zero span gives fraction 0 instead of dividing by zero, and values outside the
                // range clamp to the nearest end. Example: range 0..10, value 5, maxWidthPx 400
                // gives fraction 0.5 and x 200.
                val fraction = (if (span == 0f) 0f else (value - start) / span).coerceIn(0f, 1f)
                mutableStateOf(Offset(fraction * maxWidthPx + (1 - fraction) * 0f, 0f))
            }
            // Starts at 0, so on the first frame the label's left edge sits at the thumb. Once
            // measured it is centered: width 60 at x 200 places it at 170.
            val labelWidth = remember { mutableStateOf(0) }

            // Column stacks its children in order, so the label comes first here to sit above the
            // slider.
            if (labelPosition == LabelPosition.Top) {
                Box(
                    Modifier
                        .offset { IntOffset(thumbOffset.value.x.toInt() - labelWidth.value / 2, labelOffsetPx) }
                        .onSizeChanged { labelWidth.value = it.width }
                ) {
                    label()
                }
                Slider(
                    value,
                    { newValue: Float, offset: Offset ->
                        thumbOffset.value = offset
                        // The thumb position is stored before the caller is notified, so the label
                        // follows the thumb even if onValueChange does nothing with the value.
                        onValueChange(newValue)
                    },
                    modifier,
                    enabled,
                    valueRange,
                    steps,
                    onValueChangeFinished,
                    width,
                    height,
                    colors,
                    interactionSource,
                    interactive,
                    isRtl
                )
            } else {
                Slider(
                    value,
                    { newValue: Float, offset: Offset ->
                        thumbOffset.value = offset
                        onValueChange(newValue)
                    },
                    modifier,
                    enabled,
                    valueRange,
                    steps,
                    onValueChangeFinished,
                    width,
                    height,
                    colors,
                    interactionSource,
                    interactive,
                    isRtl
                )
                // Placed after the Slider, so the Column puts the label below it.
                Box(
                    Modifier
                        .offset { IntOffset(thumbOffset.value.x.toInt() - labelWidth.value / 2, labelOffsetPx) }
                        .onSizeChanged { labelWidth.value = it.width }
                ) {
                    label()
                }
            }
        }
    }
}
