/*
 * Sets up a graphics layer so that its content drawn outside its bounds stays visible.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.ui.graphics.GraphicsLayerScope

object AnimatedScreenBackgroundGraphicsLayer {
    /**
     * Turns clipping off.
     */
    operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.clip = false
    }
}
