/*
 * Suspends while sliding the given Animatable to 550f, taking 900 ms.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun animateBottomOffset(bottomOffset: Animatable<Float, AnimationVector1D>) {
    // animateTo returns only once the target is reached or the caller is cancelled.
    bottomOffset.animateTo(550f, tween(900, easing = FastOutSlowInEasing))
}
