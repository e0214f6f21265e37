/*
 * Bounds transform for shared-element transitions that gives every bounds change a fixed 900 ms
 * tween, ignoring both rectangles.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi

@OptIn(ExperimentalSharedTransitionApi::class)
internal object FastTweenSpecAlt : BoundsTransform {
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> {
        // With no easing given, tween uses FastOutSlowInEasing and no delay.
        return tween(900)
    }
}
