/*
 * Applies four animated State values to a graphics layer. Because they are read inside the layer
 * block, value changes update the layer without recomposing the caller.
 */
package com.alvarix.ui.profile

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class CardLayerBlock(
    val scale: State<Float>,
    val popScale: State<Float>,
    val fallOffsetY: State<Float>,
    val alpha: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val reusableLayerScope = graphicsLayerScope
        // Both axes use the same product, so 0.9 and 1.1 give 0.99 and proportions are kept.
        reusableLayerScope.scaleX = scale.value * popScale.value
        reusableLayerScope.scaleY = scale.value * popScale.value
        // Fall offset is given in dp and converted to pixels here
        reusableLayerScope.translationY = fallOffsetY.value * reusableLayerScope.density
        reusableLayerScope.alpha = alpha.value
    }
}
