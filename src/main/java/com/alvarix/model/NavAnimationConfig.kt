/*
 * Groups the four Compose navigation transition lambdas so they can be passed to a destination as
 * one value. By default, forward navigation slides screens toward the left over 800 ms. Back
 * navigation (popEnter and popExit) slides toward the right, so it mirrors the forward motion. Any
 * single transition can be overridden with a named argument or copy().
 */
package com.alvarix.model

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

data class NavAnimationConfig(
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(800)) },
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(800)) },
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(800)) },
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(800)) },
)
