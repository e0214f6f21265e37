/*
 * Supplies an undelayed 200 ms float tween that uses tween's default easing.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
internal fun OrderDetailCardOldContentAlpha(): FiniteAnimationSpec<Float> {
  // It ends at 200 ms, which is exactly when the delayed new-content fade begins.
  return tween<Float>(durationMillis = 200)
}
