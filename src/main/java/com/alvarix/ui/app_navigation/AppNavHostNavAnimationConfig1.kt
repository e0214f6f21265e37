/*
 * Builds an enter transition in which incoming content slides down from the top edge of the
 * container over 1500 ms. At nearly twice the 800 ms basket slide, it plays more slowly than that
 * one.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.EnterTransition

internal object AppNavHostNavAnimationConfig1 :
    Lambda<EnterTransition>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(
        animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // No delay is given, so the slide starts at once and eases with the tween's default
        // FastOutSlowIn curve.
        return animatedContentTransitionScope.slideIntoContainer(
            SlideDirection.Down,
            tween(durationMillis = 1500)
        )
    }
}
