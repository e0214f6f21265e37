/*
 * Graphics-layer block whose only effect is turning clipping off, so drawn content may extend past
 * the layer's bounds.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

internal object MyAddressesGraphicsLayer : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.clip = false
    }
}
