/*
 * Bounds transform for shared-element transitions that animates every bounds change over 900 ms
 * with FastOutSlowInEasing, which starts fast and settles slowly.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi

@OptIn(ExperimentalSharedTransitionApi::class)
internal object EasedTweenSpec900 : BoundsTransform {
    /**
     * Both rectangles are ignored, so a short move and a long move each take the full 900 ms.
     */
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> =
        tween(
        durationMillis = 900,
        easing = FastOutSlowInEasing,
    )
}
