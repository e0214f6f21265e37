package com.alvarix.ui.profile

import A.FiniteAnimationSpec
import A.tween
import s0.Rect
import androidx.compose.animation.BoundsTransform

internal object FastTweenSpec : BoundsTransform {
    override fun transform(initial: Rect, target: Rect): FiniteAnimationSpec<Rect> {
        // Fixed 900 ms whatever the initial and target bounds.
        return tween(900)
    }
}
