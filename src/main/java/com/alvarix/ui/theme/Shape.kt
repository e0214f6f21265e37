/*
 * Builds a speech-bubble outline: a rounded rectangle pushed down by the arrow height, with a
 * triangle on its top edge just inside the top-end corner.
 */
package com.alvarix.ui.theme

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// A rounded bubble with a small arrow on its top edge near the end, pointing at the anchor above.
class BubbleWithArrowShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val arrow = with(density) { 10.dp.toPx() }
        val radius = with(density) { 8.dp.toPx() }
        val path = Path().apply {
            addRoundRect(RoundRect(0f, arrow, size.width, size.height, CornerRadius(radius)))
            // At density 1 and width 200, arrow is 10 and radius 8, so the base runs from x 172 to
            // 192 and the tip is at 182 on the top edge. layoutDirection is not read, so the arrow
            // stays on the right in RTL too.
            moveTo(size.width - radius - 2 * arrow, arrow)
            lineTo(size.width - radius - arrow, 0f)
            lineTo(size.width - radius, arrow)
            close()
        }
        return Outline.Generic(path)
    }
}
