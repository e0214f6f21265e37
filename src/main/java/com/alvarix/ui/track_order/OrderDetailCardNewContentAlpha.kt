/*
 * Supplies a 200 ms float tween that starts after a 200 ms delay.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
internal fun OrderDetailCardNewContentAlpha(): FiniteAnimationSpec<Float> {
  // The delay matches the old-content fade's duration, so the two fades run back to back and don't
  // overlap.
  return tween(durationMillis = 200,
      delayMillis = 200)
}
