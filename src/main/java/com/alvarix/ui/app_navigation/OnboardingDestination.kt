/*
 * Composes the onboarding screen with requestFullScreen(true), unlike the other destinations here.
 * It ignores both the animation scope and the back stack entry's arguments.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.onboard.OnboardingScreen

internal class OnboardingDestination(
  private val navController: NavController,
) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    requestFullScreen(true)
    OnboardingScreen(navController)
  }
}
