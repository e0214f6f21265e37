/*
 * Defines where a draggable item can settle, as a function applied to a draggable anchors
 * configuration.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

// Places the Start anchor at -startActionSizePx and the Center anchor at 0.
@OptIn(ExperimentalFoundationApi::class)
internal class DragAnchorsConfig(private val startActionSizePx: Float) :
    Function1<DraggableAnchorsConfig<DragAnchors>, Unit> {
    override fun invoke(config: DraggableAnchorsConfig<DragAnchors>) {
        with(config) {
            // Start lies at a negative offset. For example, a startActionSizePx of 120 puts it at
            // -120f, while the item rests at Center 0f.
            DragAnchors.Start at -startActionSizePx
            DragAnchors.Center at 0f
        }
    }
}
