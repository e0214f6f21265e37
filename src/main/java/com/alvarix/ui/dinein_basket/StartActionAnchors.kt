/*
 * Builds the drag anchors for a swipeable row, with a rest anchor at 0 and a start anchor at minus
 * the action width. A width of 120f gives anchors at -120f and 0f.
 */
package com.alvarix.ui.dinein_basket

import com.alvarix.ui.online_basket.DragAnchors
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

class StartActionAnchors(private val startActionSizePx: Float) : (DraggableAnchorsConfig<DragAnchors>) -> Unit {
    override fun invoke(builder: DraggableAnchorsConfig<DragAnchors>) {
        with(builder) {
            DragAnchors.Start at -startActionSizePx
            DragAnchors.Center at 0f
        }
    }
}
