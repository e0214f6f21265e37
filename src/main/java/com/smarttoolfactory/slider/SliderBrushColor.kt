/*
 * Wraps a Compose Color as a Brush for slider parts: current returns brush when set, else a
 * SolidColor built once from color. Equality and hashing use only color and brush, since
 * solidBrush derives from color.
 */
package com.smarttoolfactory.slider

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class SliderBrushColor(val color: Color) {
    val brush: Brush? = null

    val solidBrush =  SolidColor(color)

    // The explicit brush if there is one, otherwise a solid brush of [color].
    val current: Brush get() = brush ?: solidBrush

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SliderBrushColor) return false

        if (color != other.color) return false
        if (brush != other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // A null brush adds 0, so two null brushes hash alike, as equals requires.
        result = 31 * result + (brush?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SliderBrushColor(color=$color, brush=$brush)"
    }
}
