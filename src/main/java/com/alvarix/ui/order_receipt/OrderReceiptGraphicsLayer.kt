/*
 * Graphics layer block that turns clipping off. Content drawn in the layer may then extend past
 * its bounds.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object OrderReceiptGraphicsLayer : Function1<GraphicsLayerScope, Unit> {
    public override fun invoke(graphicsLayer: GraphicsLayerScope): Unit {
        graphicsLayer.clip = false
        return
    }
}
