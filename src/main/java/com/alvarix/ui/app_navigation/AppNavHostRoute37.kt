package com.alvarix.ui.app_navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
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
    // Scope the view model to the current back stack entry when there is one
    val dineInMenuViewModel: DineInMenuViewModel =
        if (navController.currentBackStackEntry != null) {
            // The null check just above guards this !!.
            hiltViewModel(navController.currentBackStackEntry!!)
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
