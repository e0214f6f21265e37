/*
 * Turns off clipping on a graphics layer, letting content draw beyond its bounds.
 */
package com.alvarix.ui.reward

import androidx.compose.ui.graphics.GraphicsLayerScope

object ReferralHistoryScreenGraphicsLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.clip = false
    }
}
