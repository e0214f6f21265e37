package app.payment.sheet

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/**
 * Provides the typography of the primary button
 *
 */
class PrimaryButtonTypography {

    /**
     * The font family of the primary button, null by default.
     */
    val fontFamily: FontFamily? = null

    /**
     * The font size of the primary button, unspecified by default.
     */
    val fontSize: TextUnit = TextUnit.Unspecified

    /**
     * Both properties are fixed at their defaults, so every instance equals every other one.
     */
    override fun equals(other: Any?): Boolean {
        // Step 1: Check for the same instance.
        if (this === other) return true

        // Step 2: Check the type.
        if (other !is PrimaryButtonTypography) return false

        // Step 3: Compare all properties of both objects.
        return this.fontFamily == other.fontFamily &&
            this.fontSize == other.fontSize
    }

    /**
     * Must stay in step with equals. With fontFamily null the result is 31 * 0 +
     * fontSize.hashCode(), which is just the font size hash.
     */
    override fun hashCode(): Int {
        var result = 0

        // 1. Hash the nullable 'fontFamily' object, 0 if it is null.
        result = 31 * result + (fontFamily?.hashCode() ?: 0)

        // 2. Add the hash of the font size.
        result = 31 * result + fontSize.hashCode()

        return result
    }

    override fun toString(): String {
        return "PrimaryButtonTypography(fontFamily=$fontFamily, " +
            "fontSize=$fontSize)"
    }
}
