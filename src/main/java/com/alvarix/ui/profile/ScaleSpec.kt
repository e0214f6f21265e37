/*
 * Gives a 600 ms linear tween for Float values, so a scale animated with it shares the timing of
 * the two offset specs.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
internal fun Transition.Segment<Boolean>.ScaleSpec(): FiniteAnimationSpec<Float> {
    return tween<Float>(600, easing = LinearEasing)
}
