package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import app.transition.L_2

/**
 * A stateless singleton that slides Down over 1500 ms, almost twice the 800 ms basket slide.
 * AppNavHostNavAnimationConfig1 matches it.
 */
internal object AppNavHostNavAnimationConfig2 :
    Lambda<L_2>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, L_2> {
    override fun invoke(
        animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): L_2 {
        return animatedContentTransitionScope.b(
            SlideDirection.Down,
            tween(durationMillis = 1500)
        )
    }
}
