package com.alvarix.design_responsive

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Wraps content in a BoxWithConstraints that computes a scale factor as the
 * available max width divided by the design width (default 390dp).
 */
@Composable
fun WithDesignScale(
    designWidth: Dp = 390.dp,
    content: @Composable (scale: Float) -> Unit,
) {
    // maxWidth comes from the incoming constraints, so a 360dp-wide screen gives 360 / 390 ≈ 0.92
    // and every design size shrinks by that ratio.
    BoxWithConstraints {
        // Compute scale = maxWidth / designWidth
        val scale = maxWidth / designWidth
        content(scale)
    }
}
