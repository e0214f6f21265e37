/*
 * Supplies a 600 ms FastOutSlowInEasing tween for a Dp value.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * This axis runs the full 600 ms, while the X image offset takes only 400 ms.
 */
@Composable
internal fun OrderDetailCardImageOffsetY(): FiniteAnimationSpec<Dp> =
    tween(durationMillis = 600, easing = FastOutSlowInEasing)
