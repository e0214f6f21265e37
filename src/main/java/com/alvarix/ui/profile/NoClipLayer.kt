/*
 * Graphics layer block that sets clip to false, so content drawn beyond the layer bounds stays
 * visible.
 */
package com.alvarix.ui.profile

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object NoClipLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.clip = false
    }
}
