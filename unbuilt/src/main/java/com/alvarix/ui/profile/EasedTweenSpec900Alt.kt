package com.alvarix.ui.profile

import A.E_2
import A.FiniteAnimationSpec
import A.tween
import s0.Rect
import androidx.compose.animation.BoundsTransform

internal object EasedTweenSpec900Alt : BoundsTransform {
    override fun transform(initial: Rect, target: Rect): FiniteAnimationSpec<Rect> =
        tween(
            durationMillis = 900,
            easing = E_2.a,
        )
}
