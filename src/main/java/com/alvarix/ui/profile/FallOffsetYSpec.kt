/*
 * Supplies a 700 ms tween with linear easing for Dp values, so the offset moves at constant speed
 * in either segment direction.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
internal fun Transition.Segment<Boolean>.FallOffsetYSpec(): FiniteAnimationSpec<Dp> {
    return tween<Dp>(700, easing = LinearEasing)
}
