/*
 * A graphics layer block that turns off clipping, so content can draw outside the layer's bounds.
 */
package com.alvarix.ui.order_history

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object OrderHistoryTabGraphicsLayer : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.clip = false
    }
}
