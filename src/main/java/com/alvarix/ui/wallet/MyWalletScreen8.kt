/*
 * Graphics layer block that turns clipping off, so drawn content may extend beyond the layer's
 * bounds.
 */
package com.alvarix.ui.wallet

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object MyWalletScreen8 : 
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.clip = false
    }
}
