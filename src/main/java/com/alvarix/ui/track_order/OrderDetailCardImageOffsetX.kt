/*
 * Supplies a 400 ms FastOutSlowInEasing tween for a Dp value.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * This is shorter than the 600 ms specs, so it finishes 200 ms before them.
 */
@Composable
internal fun OrderDetailCardImageOffsetX(): FiniteAnimationSpec<Dp> =
    tween(durationMillis = 400, easing = FastOutSlowInEasing)
