package com.alvarix.ui.profile

import t0.GraphicsLayerScope
import t0.ReusableGraphicsLayerScope

internal object NoClipLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        (graphicsLayerScope as ReusableGraphicsLayerScope).clip = false
    }
}
