/*
 * Builds the bar outline in pixels. Both Dp radii are converted with the given density, then the
 * circle path is subtracted from the rounded bar path with a Difference operation and returned as
 * a generic outline.
 */
package com.alvarix.bottom_nav

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// The bottom bar's outline: top corners rounded by cornerRadius, with a round cutout of
// circleRadius centred at x = offset on the top edge.
class BarShape(
    private val offset: Float,
    private val circleRadius: Dp,
    private val cornerRadius: Dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val corner = CornerRadius(with(density) { cornerRadius.toPx() })
        val bar = Path().apply {
            // RoundRect takes corners as top-left, top-right, bottom-right, bottom-left, so only
            // the top two corners are rounded.
            addRoundRect(RoundRect(Rect(Offset.Zero, size), corner, corner, CornerRadius.Zero, CornerRadius.Zero))
        }
        val cutout = Path().apply {
            // offset is used as pixels, not converted. Its centre sits on y = 0, so with a 30px
            // radius at offset 100 the cut spans x 70 to 130 and reaches y 30.
            addOval(Rect(Offset(offset, 0f), with(density) { circleRadius.toPx() }))
        }
        return Outline.Generic(Path().apply { op(bar, cutout, PathOperation.Difference) })
    }
}
