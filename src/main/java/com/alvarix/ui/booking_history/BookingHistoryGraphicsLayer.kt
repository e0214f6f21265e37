/*
 * Graphics-layer block that turns clipping off so content may draw past its bounds.
 */
package com.alvarix.ui.booking_history

import androidx.compose.ui.graphics.GraphicsLayerScope

private object BookingHistoryGraphicsLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.clip = false
    }
}
