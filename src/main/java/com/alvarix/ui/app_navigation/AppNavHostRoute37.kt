package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuSearch
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun AnimatedVisibilityScope.DineInMenuSearchDestination(
    navBackStackEntry: NavBackStackEntry,
    navController: NavController,
) {
    // Each argument is read as a nullable string and is null when the key or the bundle is absent.
    val restaurant = navBackStackEntry.arguments?.getString("RESTAURANT")
    val BUSINESS_ID = navBackStackEntry.arguments?.getString("BUSINESS_ID")
    val orderObject = navBackStackEntry.arguments?.getString("orderObject")
    requestFullScreen(false)
    // Scope the view model to the menu's back stack entry below this one, when there is one
    val dineInMenuViewModel: DineInMenuViewModel =
        if (navController.previousBackStackEntry != null) {
            // The null check just above guards this !!.
            hiltViewModel(remember { navController.previousBackStackEntry!! })
        } else {
            hiltViewModel()
        }
    // orderObject is passed on unconverted, so it may reach the search as null.
    DineInMenuSearch(
        navController = navController,
        restModel = toNonNullString(restaurant),
        businessId = toNonNullString(BUSINESS_ID),
        orderObject = orderObject,
        viewModel = dineInMenuViewModel,
    )
}
