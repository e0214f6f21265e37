/*
 * Gives a 600 ms tween with linear easing for Dp offsets, matching the timing of the image offset
 * spec in this package.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
internal fun Transition.Segment<Boolean>.NameOffsetXSpec(): FiniteAnimationSpec<Dp> {
    return tween<Dp>(600, easing = LinearEasing)
}
