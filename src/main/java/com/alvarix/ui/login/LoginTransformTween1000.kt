/*
 * Shared-element bounds transform that animates every bounds change with a 1000 ms tween, whatever
 * the initial and target bounds are.
 */
package com.alvarix.ui.login

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.tween

@OptIn(ExperimentalSharedTransitionApi::class)
val `LoginTransformTween1000`: BoundsTransform =
    BoundsTransform { _, _ ->
        tween(
            durationMillis = 1000
        )
    }
