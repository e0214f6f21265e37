package com.alvarix.ui.profile

import A.FiniteAnimationSpec
import A.tween
import s0.Rect
import androidx.compose.animation.BoundsTransform

internal object FastTweenSpecAlt : BoundsTransform {
    override fun transform(initial: Rect, target: Rect): FiniteAnimationSpec<Rect> {
        // Same fixed 900 ms as FastTweenSpec; both rects are ignored.
        return tween(900)
    }
}
