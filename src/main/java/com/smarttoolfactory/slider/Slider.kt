/*
 * Draws a horizontal slider on a Canvas and turns taps and drags into values. Drawing maps value
 * to a 0–1 fraction of valueRange, which places the thumb and the end of the active track. Input
 * goes the other way through the local moveTo, which turns an x position back into a value and
 * reports it with a label offset. Drag position builds up in dragX, which is reset at each drag
 * start.
 */
package com.smarttoolfactory.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.max
import kotlin.math.roundToInt

/**
 * Track of [height] with a round thumb [width] wide. A tap or a drag moves the thumb; the new
 * value (snapped to [steps] when above 0) goes to [onValueChange] with the thumb's centre.
 */
@Composable
internal fun Slider(
    value: Float,
    onValueChange: (Float, Offset) -> Unit,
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
    isRtl: Boolean
) {
    val start = valueRange.start
    val span = valueRange.endInclusive - start
    // For a range of 0..100 and a value of 25, the fraction is 0.25. A zero-width range gives 0
    // rather than dividing by zero, and out-of-range values are clamped to the ends.
    val fraction = (if (span == 0f) 0f else (value - start) / span).coerceIn(0f, 1f)
    val activeTrack by colors.trackColor(enabled, true)
    val inactiveTrack by colors.trackColor(enabled, false)
    val thumb = (if (enabled) colors.thumbColor else colors.disabledThumbColor).current
    // The height is the larger of thumb diameter and track thickness, so the thumb fits.
    BoxWithConstraints(modifier.fillMaxWidth().height(max(width, height))) {
        val widthPx = constraints.maxWidth.toFloat()
        var dragX by remember { mutableFloatStateOf(0f) }
        fun moveTo(x: Float) {
            var f = (x / widthPx).coerceIn(0f, 1f)
            // With steps 3 there are 4 intervals: f 0.3 becomes 1.2, which rounds to 1, giving
            // 0.25.
            if (steps > 0) f = (f * (steps + 1)).roundToInt() / (steps + 1f)
            // Value and label offset both count from the start edge, which is the right one in RTL
            val fromStart = if (isRtl) 1 - f else f
            // For example, in LTR with width 400, range 0..100 and no steps, a tap at x 100 gives
            // 25 and a label offset of 100.
            onValueChange(start + fromStart * span, Offset(fromStart * widthPx, 0f))
        }
        val gestures = if (enabled && interactive) Modifier
            .pointerInput(widthPx, valueRange, steps, isRtl) {
                detectTapGestures { moveTo(it.x); onValueChangeFinished?.invoke() }
            }
            .draggable(
                rememberDraggableState { dragX += it; moveTo(dragX) },
                Orientation.Horizontal,
                interactionSource = interactionSource,
                onDragStarted = { dragX = it.x; moveTo(dragX) },
                onDragStopped = { onValueChangeFinished?.invoke() }
            ) else Modifier
        // The gestures sit on the Canvas only; when disabled or not interactive, a plain Modifier
        // is used.
        Canvas(Modifier.fillMaxWidth().height(max(width, height)).then(gestures)) {
            val cy = size.height / 2
            // In RTL the thumb position is mirrored, so a fraction of 0 sits at the right edge.
            val x = (if (isRtl) 1 - fraction else fraction) * size.width
            val trackPx = height.toPx()
            drawLine(inactiveTrack, Offset(0f, cy), Offset(size.width, cy), trackPx, StrokeCap.Round)
            // The active part runs from the start edge, which is the right edge in RTL, to the
            // thumb, over the full inactive line.
            drawLine(activeTrack, Offset(if (isRtl) size.width else 0f, cy), Offset(x, cy), trackPx, StrokeCap.Round)
            drawCircle(thumb, width.toPx() / 2, Offset(x, cy))
        }
    }
}
