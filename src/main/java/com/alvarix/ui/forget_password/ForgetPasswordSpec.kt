/*
 * Supplies the bounds animation used by the reset-password screen's shared Confirm button.
 */
package com.alvarix.ui.forget_password

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect

@OptIn(ExperimentalSharedTransitionApi::class)
internal object ForgetPasswordSpec : BoundsTransform {
    override fun createAnimationSpec(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> {
        // Every bounds change, whatever its start and end rectangles, animates over 1000
        // milliseconds with tween's default easing.
        return tween(1000)
    }
}
