/*
 * A graphics-layer block that turns clipping off, so drawn content can extend past the layer's
 * bounds.
 */
package com.alvarix.ui.track_order

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object TrackOrderScreenHideClip : Function1<GraphicsLayerScope, Unit> {
  override fun invoke(it: GraphicsLayerScope) {
    it.clip = false
  }
}
