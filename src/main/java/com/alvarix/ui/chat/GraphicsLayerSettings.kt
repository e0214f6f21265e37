/*
 * Turns off clipping on any graphics layer it is applied to, so content can draw past its bounds.
 */
package com.alvarix.ui.chat

import androidx.compose.ui.graphics.GraphicsLayerScope

private object GraphicsLayerSettings : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.clip = false
    }
}
