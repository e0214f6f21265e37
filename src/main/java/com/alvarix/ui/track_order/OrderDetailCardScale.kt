/*
 * Supplies a 600 ms FastOutSlowInEasing float tween.
 */
package com.alvarix.ui.track_order

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Its timing matches the 600 ms Dp offset specs.
 */
@Composable
internal fun OrderDetailCardScale(): FiniteAnimationSpec<Float> =
    tween(durationMillis = 600, easing = FastOutSlowInEasing)
