/*
 * Value-style holder of a fixed glow colour and default empty draw padding, with equality, hashing
 * and text form built from those same two fields.
 */
package app.scroll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

class OverscrollConfig {
    private val glowColor: Color = Color(4284900966L)
    private val drawPadding: PaddingValues = PaddingValues()

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other types and null fail here, so the cast on the next line cannot throw.
        if (javaClass != other?.javaClass) return false
        other as OverscrollConfig
        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false
        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, matching the fields equals compares, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int =
        (glowColor.hashCode() * 31) + drawPadding.hashCode()

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        builder.append(glowColor)
        builder.append(", drawPadding=")
        builder.append(drawPadding)
        builder.append(')')
        return builder.toString()
    }
}
