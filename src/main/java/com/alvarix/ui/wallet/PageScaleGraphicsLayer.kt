package com.alvarix.ui.wallet

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Scale comes precomputed from the pager; alpha depends on offset, e.g. 0.5 gives 0.9 and 1 or
 * more gives 0.8.
 */
internal class PageScaleGraphicsLayer(
    private val scale: Float,
    private val pageOffset: Float
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.apply {
            scaleX = scale
            scaleY = scale
            // Fades pages from full opacity down to 0.8 as they move away from the centre.
            alpha = (1 - pageOffset.coerceIn(0.0f, 1.0f)) * 0.2f + 0.8f
        }
    }
}
