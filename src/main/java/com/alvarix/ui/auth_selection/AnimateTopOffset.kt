package com.alvarix.ui.auth_selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Targets -500f; animateBottomOffset passes identical tween arguments, so edit both together.
 */
suspend fun animateTopOffset(topOffset: Animatable<Float, AnimationVector1D>) {
    topOffset.animateTo(-500f, tween(900, easing = FastOutSlowInEasing))
}
