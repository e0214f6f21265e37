/*
 * Bounds transform for shared-element transitions that returns a fixed 900 ms tween, whatever the
 * start and end rectangles.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi

@OptIn(ExperimentalSharedTransitionApi::class)
internal object FastTweenSpec : BoundsTransform {
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> {
        // The default easing of tween is FastOutSlowInEasing, with no delay.
        return tween(900)
    }
}
