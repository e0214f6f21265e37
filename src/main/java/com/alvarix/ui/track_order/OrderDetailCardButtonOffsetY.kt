/*
 * Supplies a 600 ms FastOutSlowInEasing tween for a Dp value, with the same timing as the X button
 * offset.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * A new spec is built on each call, and it reads no state.
 */
@Composable
internal fun OrderDetailCardButtonOffsetY(): FiniteAnimationSpec<Dp> =
    tween(durationMillis = 600, easing = FastOutSlowInEasing)
