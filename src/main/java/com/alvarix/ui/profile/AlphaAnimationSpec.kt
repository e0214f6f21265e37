/*
 * Supplies a 500 ms tween for Float values with the default easing, whichever way the Boolean
 * segment runs.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
internal fun Transition.Segment<Boolean>.AlphaAnimationSpec(): FiniteAnimationSpec<Float> {
    return tween<Float>(500)
}
