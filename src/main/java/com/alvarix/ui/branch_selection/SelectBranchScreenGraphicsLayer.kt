/*
 * Graphics-layer block that turns clipping off, so the layer's content can draw outside its
 * bounds.
 */
package com.alvarix.ui.branch_selection

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

internal object SelectBranchScreenGraphicsLayer : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.clip = false
    }
}
