/*
 * A graphics-layer block that turns off clipping on each layer it configures.
 */
package com.alvarix.ui.notification

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerDisabled : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(it: GraphicsLayerScope) {
        it.clip = false
    }
}
