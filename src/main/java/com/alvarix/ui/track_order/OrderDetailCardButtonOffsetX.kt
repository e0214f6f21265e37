/*
 * Supplies a 600 ms tween with FastOutSlowInEasing for animating a Dp value.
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
internal fun OrderDetailCardButtonOffsetX(): FiniteAnimationSpec<Dp> =
    tween(durationMillis = 600, easing = FastOutSlowInEasing)
