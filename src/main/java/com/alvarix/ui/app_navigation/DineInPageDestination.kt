/*
 * Composes the dine-in page for the route's integer PageType after calling
 * requestFullScreen(false).
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.dine_in.DineInPage

internal class DineInPageDestination(private val navController: NavController) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // Bundle.getInt returns 0 for a missing key, so pageType is null only when the entry has no
    // arguments bundle at all.
    val pageType: Int? = backStackEntry.arguments?.getInt("PageType")
    requestFullScreen(false)
    DineInPage(navController = navController, pageType = pageType)

  }
}
