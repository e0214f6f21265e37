/*
 * Builds an enter transition with the same settings as the basket one above: incoming content
 * slides up from the bottom edge over 800 ms. It holds no state and builds a fresh transition on
 * each call.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.EnterTransition

/**
 * The arity of 1 passed to Lambda matches the single transition-scope parameter that invoke takes.
 */
internal object AppNavHostBasketAnimationConfig2 :
    Lambda<EnterTransition>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(
        animatedContentTransitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        return animatedContentTransitionScope.slideIntoContainer(
            SlideDirection.Up,
            tween(durationMillis = 800)
        )
    }
}
