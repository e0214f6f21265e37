package com.alvarix.ui.profile

import A.E_2
import A.FiniteAnimationSpec
import A.tween
import s0.Rect
import androidx.compose.animation.BoundsTransform

internal object EasedTweenSpec950 : BoundsTransform {
    override fun transform(initial: Rect, target: Rect): FiniteAnimationSpec<Rect> =
        tween(
        durationMillis = 950,
        easing = E_2.a,
    )
}
